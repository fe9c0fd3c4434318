// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;

import java.util.Optional;

/**
 * A player connected to the proxy.
 */
public interface Player extends CommandSource {

  /**
   * Returns the player's connection to a backend server.
   *
   * @return the connection, or empty while the player is on no server
   */
  Optional<ServerConnection> getCurrentServer();
}
