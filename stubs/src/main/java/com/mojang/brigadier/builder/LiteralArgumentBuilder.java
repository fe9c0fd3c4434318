// Stand-in for Brigadier, which no registry here serves: only what the plugin uses.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Builds a command node that matches one word.
 *
 * @param <S> the type of the command source
 */
public class LiteralArgumentBuilder<S> {

  private final String literal;
  private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();
  private Predicate<S> requirement = source -> true;
  private Command<S> command;

  private LiteralArgumentBuilder(String literal) {
    this.literal = literal;
  }

  /**
   * Starts a node that matches a word.
   *
   * @param name the word
   * @param <S> the type of the command source
   * @return the builder
   */
  public static <S> LiteralArgumentBuilder<S> literal(String name) {
    return new LiteralArgumentBuilder<>(name);
  }

  /**
   * Adds a child node, matched by the word after this one.
   *
   * @param argument the child's builder
   * @return this builder
   */
  public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) {
    LiteralCommandNode<S> child = argument.build();
    // A second child with the same word replaces the first here; Brigadier instead merges it into
    // the existing child.
    children.put(child.getLiteral(), child);
    return this;
  }

  /**
   * Sets who may use the node.
   *
   * @param requirement true for a source that may use it
   * @return this builder
   */
  public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
    this.requirement = requirement;
    return this;
  }

  /**
   * Sets what the node runs when the command ends at it.
   *
   * @param command what it runs
   * @return this builder
   */
  public LiteralArgumentBuilder<S> executes(Command<S> command) {
    this.command = command;
    return this;
  }

  /**
   * Builds the node.
   *
   * @return the node
   */
  public LiteralCommandNode<S> build() {
    return new LiteralCommandNode<>(literal, requirement, command, children);
  }
}
