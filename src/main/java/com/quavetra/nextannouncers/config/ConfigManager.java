/*
 * Owns the one YamlDocument behind config.yml. The constructor loads it at once, so
 * getConfiguration returns a ready document from the first call. reloadConfig refills that same
 * object from disk, so a caller that holds the document sees the new values without asking for it
 * again. A load failure is fatal: it is logged, the plugin's executor is shut down and the
 * constructor throws.
 */
package com.quavetra.nextannouncers.config;

import com.quavetra.nextannouncers.NextAnnouncers;
import dev.dejvokep.boostedyaml.YamlDocument;
import dev.dejvokep.boostedyaml.settings.dumper.DumperSettings;
import dev.dejvokep.boostedyaml.settings.general.GeneralSettings;
import dev.dejvokep.boostedyaml.settings.loader.LoaderSettings;
import dev.dejvokep.boostedyaml.settings.updater.UpdaterSettings;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Manages the configuration file of the NextAnnouncers plugin.
 *
 * <p>This class is responsible for loading and reloading config.yml. It updates the file from the
 * bundled defaults when it is loaded.</p>
 */
public class ConfigManager {

  private final NextAnnouncers plugin;

  private YamlDocument config;

  /**
   * Constructs a new instance of the ConfigManager class and loads the configuration file.
   *
   * @param plugin the NextAnnouncers plugin instance
   */
  public ConfigManager(NextAnnouncers plugin) {
    this.plugin = plugin;
    loadConfig();
  }

  /**
   * Creates config.yml in the data directory from the bundled defaults, adds the default keys it
   * lacks while keeping the admin's values, and saves it.
   */
  private void loadConfig() {
    try {
      // SORT_BY_DEFAULTS writes keys in the bundled file's order, and keepAll leaves keys that the
      // defaults lack in place. requireNonNull turns a jar without /config.yml into a
      // NullPointerException, which this catch does not handle.
      config = YamlDocument.create(new File(plugin.getDataDirectory().toFile(), "config.yml"),
          Objects.requireNonNull(getClass().getResourceAsStream("/config.yml")),
          GeneralSettings.DEFAULT,
          LoaderSettings.builder().setAutoUpdate(true).build(),
          DumperSettings.DEFAULT,
          UpdaterSettings.builder().setKeepAll(true)
              .setOptionSorting(UpdaterSettings.OptionSorting.SORT_BY_DEFAULTS).build());
    } catch (IOException e) {
      plugin.getLogger().severe("Could not create/load plugin config file! The plugin will shutdown...");
      // If no plugin answers to the id nextannouncers, nothing is shut down, but the
      // RuntimeException below is thrown either way.
      plugin.getServer().getPluginManager().getPlugin("nextannouncers").ifPresent(pluginContainer ->
          pluginContainer.getExecutorService().shutdown());
      throw new RuntimeException(e);
    }
  }

  /**
   * Rereads the configuration file from disk; as at the start, missing default keys are added and
   * the file is saved.
   *
   * @throws IOException if an I/O error occurs while reloading or saving the file
   */
  public void reloadConfig() throws IOException {
    config.reload();
  }

  /**
   * Returns the loaded configuration.
   *
   * @return the YamlDocument instance
   */
  public YamlDocument getConfiguration() {
    return config;
  }

}
