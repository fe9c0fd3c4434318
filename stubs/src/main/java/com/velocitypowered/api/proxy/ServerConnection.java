// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.server.ServerInfo;

/**
 * A player's connection to a backend server.
 */
public interface ServerConnection {

  /**
   * Returns the server that this connection goes to.
   *
   * @return the server's info
   */
  ServerInfo getServerInfo();
}
