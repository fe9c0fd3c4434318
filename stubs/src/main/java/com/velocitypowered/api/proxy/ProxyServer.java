// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.scheduler.Scheduler;

import java.util.Collection;

/**
 * The proxy, as its plugins see it.
 */
public interface ProxyServer {

  /**
   * Returns the manager that commands are registered with.
   *
   * @return the command manager
   */
  CommandManager getCommandManager();

  /**
   * Returns the scheduler that runs the plugins' tasks.
   *
   * @return the scheduler
   */
  Scheduler getScheduler();

  /**
   * Returns the players connected to the proxy.
   *
   * @return the players
   */
  Collection<Player> getAllPlayers();

  /**
   * Returns the manager of the loaded plugins.
   *
   * @return the plugin manager
   */
  PluginManager getPluginManager();
}
