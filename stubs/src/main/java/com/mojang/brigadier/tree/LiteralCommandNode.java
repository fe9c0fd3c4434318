// Stand-in for Brigadier, which no registry here serves: only what the plugin uses.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.Map;
import java.util.function.Predicate;

/**
 * A command node that matches one word.
 *
 * @param <S> the type of the command source
 */
public class LiteralCommandNode<S> {

  private final String literal;
  private final Predicate<S> requirement;
  private final Command<S> command;
  private final Map<String, LiteralCommandNode<S>> children;

  /**
   * Constructs a node.
   *
   * @param literal the word it matches
   * @param requirement true for a source that may use it
   * @param command what it runs, or null
   * @param children its child nodes by their words
   */
  public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command,
      Map<String, LiteralCommandNode<S>> children) {
    this.literal = literal;
    this.requirement = requirement;
    this.command = command;
    // The map is kept as given, so it is the builder's own map; Brigadier gives each node its own
    // children, copied in at build time.
    this.children = children;
  }

  /**
   * Returns the word this node matches.
   *
   * @return the word
   */
  public String getLiteral() {
    return literal;
  }

  /**
   * Tells whether a source may use this node.
   *
   * @param source the source
   * @return true if it may
   */
  public boolean canUse(S source) {
    return requirement.test(source);
  }

  /**
   * Returns what this node runs.
   *
   * @return the command, or null if it runs nothing
   */
  public Command<S> getCommand() {
    return command;
  }

  /**
   * Finds the child node that matches a word.
   *
   * @param name the word
   * @return the child, or null
   */
  public LiteralCommandNode<S> getChild(String name) {
    return children.get(name);
  }
}
