// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.command;

/**
 * Registers the commands that players and the console can run.
 */
public interface CommandManager {

  /**
   * Starts the meta of a command.
   *
   * @param alias the command's first name
   * @return a builder for the rest of the meta
   */
  CommandMeta.Builder metaBuilder(String alias);

  /**
   * Registers a command under every name in its meta.
   *
   * @param meta the command's names
   * @param command the command
   */
  void register(CommandMeta meta, BrigadierCommand command);
}
