// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.proxy.server;

/**
 * A backend server that the proxy knows.
 */
public final class ServerInfo {

  private final String name;

  /**
   * Constructs the info of a server.
   *
   * @param name the server's name
   */
  public ServerInfo(String name) {
    // Velocity's ServerInfo also takes an address and rejects a null name; this stub does neither.
    this.name = name;
  }

  /**
   * Returns the server's name.
   *
   * @return the name
   */
  public String getName() {
    return name;
  }
}
