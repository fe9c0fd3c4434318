package com.quavetra.nextannouncers.Utils;

import com.quavetra.nextannouncers.NextAnnouncers;

/**
 * Utility class for accessing the plugin prefix.
 */
public class Utils {

  /**
   * Returns the plugin prefix.
   *
   * @return The plugin prefix.
   */
  public static String getPrefix() {
    // Requires the plugin instance and its LangManager to be initialized first.
    return NextAnnouncers.getInstance().getLangManager()
        .getConfiguration()
        .getString("messages.prefix");
  }

}
