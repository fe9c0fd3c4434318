// Stand-in for Brigadier, which no registry here serves: only what the plugin uses.
package com.mojang.brigadier.context;

/**
 * What a running command knows about its call.
 *
 * @param <S> the type of the command source
 */
public class CommandContext<S> {

  private final S source;

  /**
   * Constructs the context of a call.
   *
   * @param source who runs the command
   */
  public CommandContext(S source) {
    // Only the source is kept; Brigadier's context also carries the input, the arguments and the
    // nodes.
    this.source = source;
  }

  /**
   * Returns who runs the command.
   *
   * @return the source
   */
  public S getSource() {
    return source;
  }
}
