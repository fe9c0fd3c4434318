// Stand-in for Brigadier, which no registry here serves: only what the plugin uses.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/**
 * What a command node runs.
 *
 * @param <S> the type of the command source
 */
@FunctionalInterface
public interface Command<S> {

  /** The result of a command that ran as it should. */
  int SINGLE_SUCCESS = 1;

  /**
   * Runs the command.
   *
   * @param context the command's context
   * @return the result
   */
  int run(CommandContext<S> context);
}
