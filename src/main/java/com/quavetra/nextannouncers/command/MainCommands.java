/*
 * Builds the Brigadier command tree for the plugin's main command. Running the root literal
 * "nextannouncers" with no arguments sends the help message. The "reload" child needs the
 * nextannouncers.reload permission. It stops the announcer task, reloads the config and language
 * files, rebuilds the announcers from the new config, restarts the task and sends a confirmation.
 * Each message comes from the language file with "{prefix}" replaced by messages.prefix.
 */
package com.quavetra.nextannouncers.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.quavetra.nextannouncers.NextAnnouncers;
import com.quavetra.nextannouncers.Utils.ColorUtils;
import com.quavetra.nextannouncers.Utils.Utils;
import com.velocitypowered.api.command.BrigadierCommand;
import com.velocitypowered.api.command.CommandSource;

import java.io.IOException;

/**
 * Registers commands for the NextAnnouncers plugin.
 *
 * <p>This class holds the main commands for interacting with the NextAnnouncers plugin.</p>
 */
public class MainCommands {

  /**
   * Main command for the NextAnnouncers plugin.
   *
   * @param plugin the NextAnnouncers plugin instance
   * @return the brigadier command
   */
  public static BrigadierCommand register(NextAnnouncers plugin) {

    // Root command
    LiteralArgumentBuilder<CommandSource> root = LiteralArgumentBuilder.<CommandSource>literal(
            "nextannouncers")
        .executes(ctx -> {
          ctx.getSource().sendMessage(ColorUtils.toComponent(
              plugin.getLangManager().getConfiguration().getString("messages.help").replace(
                  "{prefix}",
                  Utils.getPrefix())));
          return Command.SINGLE_SUCCESS;
        });

    //Reload command
    root.then(LiteralArgumentBuilder.<CommandSource>literal("reload")
        .requires(src -> src.hasPermission("nextannouncers.reload"))
        .executes(ctx -> {
          if (plugin.getAnnouncersTask() != null) {
            // Stops the task first so it is not running while the announcer map is cleared and
            // rebuilt.
            plugin.getAnnouncersTask().stop();
          }
          try {
            plugin.getConfigManager().reloadConfig();
            plugin.getLangManager().reloadConfig();
          } catch (IOException e) {
            // If either reload fails, the error escapes as a RuntimeException, and the steps below
            // do not run, so the task is not restarted.
            throw new RuntimeException(e);
          }
          // Runs after the config reload so the announcers come from the freshly read file.
          plugin.getAnnouncersManager().load();
          plugin.getAnnouncersTask().start();

          // Reads the message after the language reload, so any edits to the text show at once.
          ctx.getSource().sendMessage(ColorUtils.toComponent(
              plugin.getLangManager().getConfiguration().getString("messages.reload").replace(
                  "{prefix}", Utils.getPrefix())));
          return Command.SINGLE_SUCCESS;
        }));

    LiteralCommandNode<CommandSource> node = root.build();
    return new BrigadierCommand(node);
  }

}
