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
 * Manages the language options for the NextAnnouncers plugin.
 *
 * <p>This class is responsible for loading, reloading, and saving the plugin language file. It
 * updates the language file from the bundled defaults when it is loaded.</p>
 */
public class LangManager {

  private final NextAnnouncers plugin;

  private YamlDocument config;

  /**
   * Constructs a new instance of the LangManager class.
   *
   * @param plugin the NextAnnouncers plugin instance
   */
  public LangManager(NextAnnouncers plugin) {
    this.plugin = plugin;
    try {
      // The file is loaded right away, so a load failure aborts construction with a
      // RuntimeException.
      loadConfig();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Loads the language file for the NextAnnouncers plugin.
   *
   * @throws IOException declared for callers; load failures are rethrown as RuntimeException
   */
  public void loadConfig() throws IOException {
    try {
      // Creates lang.yml in the data directory from the bundled /lang.yml. requireNonNull fails if
      // the resource is missing from the jar. Auto-update adds new default keys, keepAll preserves
      // user keys that are absent from the defaults, and options follow the order of the defaults.
      config = YamlDocument.create(new File(plugin.getDataDirectory().toFile(), "lang.yml"),
          Objects.requireNonNull(getClass().getResourceAsStream("/lang.yml")),
          GeneralSettings.DEFAULT,
          LoaderSettings.builder().setAutoUpdate(true).build(),
          DumperSettings.DEFAULT,
          UpdaterSettings.builder().setKeepAll(true)
              .setOptionSorting(UpdaterSettings.OptionSorting.SORT_BY_DEFAULTS).build());
      // Merges defaults, then writes the result back so the file on disk matches what was loaded.
      config.update();
      config.save();

    } catch (IOException e) {
      plugin.getLogger().severe("Could not create/load plugin language file! The plugin will shutdown...");
      // On failure, the plugin's executor service is shut down before the exception is rethrown.
      plugin.getServer().getPluginManager().getPlugin("nextannouncers").ifPresent(pluginContainer ->
          pluginContainer.getExecutorService().shutdown());
      throw new RuntimeException(e);
    }
  }

  /**
   * Reloads the language file and saves it.
   *
   * @throws IOException if an I/O error occurs while reloading or saving the file
   */
  public void reloadConfig() throws IOException {
    // Rereads the file from disk, then saves it, so the file is rewritten in the library's output
    // format.
    config.reload();
    config.save();
  }

  /**
   * Saves the current state of the language file.
   */
  public void saveConfig() {
    try {
      config.save();
    } catch (IOException e) {
      // Unlike reloadConfig, a save failure here is only logged and never propagates.
      plugin.getLogger().severe("Cannot save the language file! There might be a problem with the lang file.");
      e.printStackTrace();
    }
  }

  /**
   * Returns the current instance of the YamlDocument.
   *
   * @return the YamlDocument instance
   */
  public YamlDocument getConfiguration() {
    return config;
  }

}
