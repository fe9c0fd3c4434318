// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.plugin;

import java.util.concurrent.ExecutorService;

/**
 * A plugin that the proxy has loaded.
 */
public interface PluginContainer {

  /**
   * Returns the executor that runs this plugin's asynchronous work.
   *
   * @return the plugin's executor
   */
  ExecutorService getExecutorService();
}
