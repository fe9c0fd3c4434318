// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.plugin;

import java.util.Optional;

/**
 * Knows the plugins that the proxy has loaded.
 */
public interface PluginManager {

  /**
   * Finds a loaded plugin.
   *
   * @param id the plugin's id
   * @return the plugin, or empty if none has that id
   */
  Optional<PluginContainer> getPlugin(String id);
}
