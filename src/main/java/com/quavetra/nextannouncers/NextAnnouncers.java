/*
 * Starts the Velocity plugin and shares its services with the rest of the plugin. The proxy builds
 * the class with its server, data directory and logger, and the constructor saves the instance in
 * a static field. When the proxy initializes, the handler creates the config manager, the language
 * manager and the announcers manager in that order, loads the announcers, starts the announcer
 * task and registers the main command. Other code reaches the managers through the static instance
 * and the getters.
 */
package com.quavetra.nextannouncers;

import com.google.inject.Inject;
import com.quavetra.nextannouncers.announcers.AnnouncersManager;
import com.quavetra.nextannouncers.command.MainCommands;
import com.quavetra.nextannouncers.config.ConfigManager;
import com.quavetra.nextannouncers.config.LangManager;
import com.quavetra.nextannouncers.task.AnnouncersTask;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandMeta;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;

import java.nio.file.Path;
import java.util.logging.Logger;

/**
 * The main class of the Next Announcers plugin.
 *
 * <p>This class is responsible for initializing the plugin and registering all the necessary
 * components and tasks. It also provides a singleton instance of itself for easy access
 * from other parts of the plugin.</p>
 *
 * @see ConfigManager
 * @see LangManager
 * @see AnnouncersManager
 */
@Plugin(
        id = "nextannouncers",
        name = "NextAnnouncers",
        authors = {"ExampleAuthor"},
        description = "NextAnnouncers, a plugin that can send announcers to your players anywhere!",
        url = "https://plugins.example",
        version = "1.0.0"
)
public class NextAnnouncers {

  // Set in the constructor, so getInstance returns null until the proxy has built the plugin;
  // Utils.getPrefix reads the language file through it.
  public static NextAnnouncers instance;

  private final ProxyServer server;

  private final Path directoryPath;

  private final Logger logger;

  // This field and the three below stay null until onProxyInitialization runs, so their getters
  // return null before that.
  private ConfigManager configManager;

  private LangManager langManager;

  private AnnouncersManager announcersManager;

  private AnnouncersTask announcersTask;

  @Inject
  public NextAnnouncers(ProxyServer server, @DataDirectory Path directoryPath, Logger logger) {
    instance = this;
    this.server = server;
    this.directoryPath = directoryPath;
    this.logger = logger;
  }

  @Subscribe
  public void onProxyInitialization(ProxyInitializeEvent event) {
    // ConfigManager must exist before AnnouncersManager, because load reads
    // plugin.getConfigManager(); if LangManager cannot load lang.yml it throws a RuntimeException,
    // and nothing below it runs.
    configManager = new ConfigManager(this);
    langManager = new LangManager(this);
    announcersManager = new AnnouncersManager(this, logger);
    // Clears the shared announcer map and rebuilds it from the "announcers" section of the config.
    announcersManager.load();
    announcersTask = new AnnouncersTask(this);
    // Started only after load, so the announcers are in the map before the task runs.
    announcersTask.start();

    // register commands
    CommandManager commandManager = server.getCommandManager();

    CommandMeta meta = commandManager
        .metaBuilder("nextannouncers")
        .plugin(this)
        .aliases("announcers", "announcer", "nannouncers", "nannouncer")
        .build();
    // The reload command stops and restarts the same task through this plugin's getters.
    commandManager.register(meta, MainCommands.register(this));
  }

  public static NextAnnouncers getInstance() {
    return instance;
  }

  public Logger getLogger() {
    return logger;
  }

  public Path getDataDirectory() {
    return directoryPath;
  }

  public ProxyServer getServer() {
    return server;
  }

  public ConfigManager getConfigManager() {
    return configManager;
  }

  public LangManager getLangManager() {
    return langManager;
  }

  public AnnouncersManager getAnnouncersManager() {
    return announcersManager;
  }

  public AnnouncersTask getAnnouncersTask() {
    return announcersTask;
  }

}
