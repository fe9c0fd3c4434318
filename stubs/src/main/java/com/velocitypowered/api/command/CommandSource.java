// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.command;

import net.kyori.adventure.audience.Audience;

/**
 * Something that can run commands: the console or a player.
 */
public interface CommandSource extends Audience {

  /**
   * Tells whether this source holds a permission.
   *
   * @param permission the permission
   * @return true if it holds it
   */
  boolean hasPermission(String permission);
}
