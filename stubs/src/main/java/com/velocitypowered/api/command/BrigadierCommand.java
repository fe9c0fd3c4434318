// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.command;

import com.mojang.brigadier.tree.LiteralCommandNode;

/**
 * A command given as a Brigadier command tree.
 */
public final class BrigadierCommand {

  private final LiteralCommandNode<CommandSource> node;

  /**
   * Constructs a command from its root node.
   *
   * @param node the root of the command tree
   */
  public BrigadierCommand(LiteralCommandNode<CommandSource> node) {
    this.node = node;
  }

  /**
   * Returns the root of the command tree.
   *
   * @return the root node
   */
  public LiteralCommandNode<CommandSource> getNode() {
    return node;
  }
}
