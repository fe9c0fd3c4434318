package com.quavetra.nextannouncers.announcers;

import com.quavetra.nextannouncers.NextAnnouncers;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * The AnnouncersManager class handles the management of announcers.
 *
 * <p>It provides methods for adding, removing, and accessing announcers,
 * as well as loading announcer configurations from the plugin configuration.</p>
 *
 * @param plugin the instance of the NextAnnouncers plugin
 * @param logger the logger for logging messages
 */
public record AnnouncersManager(NextAnnouncers plugin, Logger logger) {

  /**
   * Static, so every AnnouncersManager instance shares this one map. ConcurrentHashMap lets
   * lookups run while a reload repopulates it.
   */
  private static final Map<Integer, Announcers> announcers = new ConcurrentHashMap<>();

  public Map<Integer, Announcers> getAnnouncers() {
    return announcers;
  }

  /**
   * Adds an announcer to the map.
   *
   * @param announcers The announcer to be added.
   */
  public static void addAnnouncers(Announcers announcers) {
    // An announcer with an id that is already present replaces the earlier entry.
    AnnouncersManager.announcers.put(announcers.getId(), announcers);
  }

  /**
   * Removes an announcer from the announcers map.
   *
   * @param id the ID of the announcer to be removed
   */
  public static void removeAnnouncers(int id) {
    announcers.remove(id);
  }

  /**
   * Returns an announcer with the specified ID.
   *
   * @param id the ID of the announcer to be returned
   * @return the announcer with the specified ID, or null if no such announcer exists
   */
  public Announcers getAnnouncers(int id) {
    return announcers.get(id);
  }

  /**
   * Checks if an announcer with the given ID exists.
   *
   * @param id the ID of the announcer to check
   * @return true if an announcer with the given ID exists, false otherwise
   */
  public boolean announcersExists(int id) {
    return announcers.containsKey(id);
  }

  /**
   * Removes all announcers from the announcers map.
   */
  public static void clearAnnouncers() {
    announcers.clear();
  }

  /**
   * This method loads the announcement configuration from the configuration file.
   * It clears the existing announcers list and then iterates over the announcement
   * configuration to create new announcers objects.
   *
   * @throws NumberFormatException if the announcement ID cannot be parsed as an integer
   */
  public void load() {
    // Clearing first drops announcers that were removed from the config. Readers may see an empty
    // or partly filled map until the loop finishes.
    clearAnnouncers();

    // Keys are converted to strings so they can be joined into config paths and parsed as ints.
    Set<String> announcerIds = plugin.getConfigManager().getConfiguration()
        .getSection("announcers")
        .getKeys().stream().map(Object::toString).collect(Collectors.toSet());

    for (String id : announcerIds) {
      List<String> messages = plugin.getConfigManager().getConfiguration()
          .getStringList("announcers." + id + ".messages");
      List<String> sounds = plugin.getConfigManager().getConfiguration()
          .getStringList("announcers." + id + ".sounds");

      // A non-numeric key throws NumberFormatException part way through, leaving only the keys
      // handled so far loaded. Set order is unspecified, so which keys those are is not fixed.
      addAnnouncers(new Announcers(Integer.parseInt(id), messages, sounds));
      logger.info("Loaded announcers " + id);
    }
  }

}
