// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.command;

import java.util.Collection;

/**
 * The names that a command is registered under.
 */
public interface CommandMeta {

  /**
   * Returns the command's names, its first name and its aliases.
   *
   * @return the names
   */
  Collection<String> getAliases();

  /**
   * Builds a CommandMeta.
   */
  interface Builder {

    /**
     * Adds more names for the command.
     *
     * @param aliases the names
     * @return this builder
     */
    Builder aliases(String... aliases);

    /**
     * Names the plugin that owns the command.
     *
     * @param plugin the plugin instance
     * @return this builder
     */
    Builder plugin(Object plugin);

    /**
     * Builds the meta.
     *
     * @return the meta
     */
    CommandMeta build();
  }
}
