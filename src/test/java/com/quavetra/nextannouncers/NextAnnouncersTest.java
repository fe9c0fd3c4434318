/*
 * Runs NextAnnouncers on a StandInProxy whose players are alice on Lobby, bob on hub and carol on
 * no server, with a temporary directory as the data directory. start may write a config.yml, then
 * builds the plugin and fires ProxyInitializeEvent. The overridden schedule records delay and
 * repeat and keeps each task in a list instead of running it, so the tests run announcements by
 * hand, and cancelling a task removes it from the list. Everything that players and the console
 * receive goes to one buffer, which printed() returns and empties.
 */
package com.quavetra.nextannouncers;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.proxy.StandInProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin as the proxy joins it; the tests run the scheduled task themselves.
 */
class NextAnnouncersTest {

  @TempDir
  Path dir;

  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private final List<Runnable> tasks = new ArrayList<>();
  private long delay;
  private long repeat;
  private StandInProxy proxy;

  private void start(String config) throws IOException {
    if (config != null) {
      Files.writeString(dir.resolve("config.yml"), config);
    }
    PrintStream out = new PrintStream(printed, true, UTF_8);
    proxy = new StandInProxy(out, "alice@Lobby", "bob@hub", "carol") {
      @Override
      protected ScheduledTask schedule(Runnable task, long delay, long repeat) {
        NextAnnouncersTest.this.delay = delay;
        NextAnnouncersTest.this.repeat = repeat;
        tasks.add(task);
        // Because cancel removes the task, tasks.size() counts the live announcement tasks, which
        // the reload tests check.
        return () -> tasks.remove(task);
      }
    };
    // The plugin is built here directly, not through StandInProxy.load, so no jar and no Guice
    // take part.
    new NextAnnouncers(proxy, dir, Logger.getLogger("NextAnnouncersTest"))
        .onProxyInitialization(new ProxyInitializeEvent());
  }

  private String printed() {
    String text = printed.toString(UTF_8);
    printed.reset();
    return text;
  }

  @Test
  void startWritesFilesKeepsAdminValuesAndRegistersEveryAlias() throws IOException {
    start("announcer-interval: 7\n");

    String config = Files.readString(dir.resolve("config.yml"));
    assertTrue(config.contains("announcer-interval: 7"), config);
    assertTrue(config.contains("announcers-enabled: true"), config);
    assertTrue(Files.readString(dir.resolve("lang.yml")).contains("reload:"));
    assertEquals(2, NextAnnouncers.getInstance().getAnnouncersManager().getAnnouncers().size());
    // An interval of 7 arrives as a 7000 ms repeat, after a 2000 ms first delay.
    assertEquals(List.of(2000L, 7000L), List.of(delay, repeat));
    for (String alias :
        List.of("nextannouncers", "announcers", "announcer", "nannouncers", "nannouncer")) {
      proxy.run(alias);
      // Each alias reaches the same root node, which answers the console with a JSON component.
      assertTrue(printed().startsWith("[console] {"), alias);
    }
  }

  @Test
  void taskSendsAnnouncersInIdOrderOutsideBlacklistedServers() throws IOException {
    // The ids 17, 2 and 1 are given out of order, yet the runs below send 1, 2 and 17, then 1
    // again. LOBBY keeps alice, on Lobby, out, while carol, on no server, still receives.
    start("blacklist-servers: [LOBBY]\nannouncers:\n"
        + "  17: {messages: ['&cnews https://example.com/news', '&#123456two'],"
        + " sounds: ['minecraft:news;0.5;2']}\n"
        + "  2: {messages: [two], sounds: ['bad key']}\n"
        + "  1: {messages: [one], sounds: ['minecraft:one;loud;x']}\n");

    tasks.get(0).run();
    // Volume and pitch that cannot be parsed fall back to 1.0 each, and the sound plays before the
    // message.
    assertEquals("[bob] sound minecraft:one 1.0 1.0\n[bob] \"one\"\n"
        + "[carol] sound minecraft:one 1.0 1.0\n[carol] \"one\"\n", printed());
    tasks.get(0).run();
    // A sound key that cannot be parsed is dropped without stopping the message.
    assertEquals("[bob] \"two\"\n[carol] \"two\"\n", printed());
    tasks.get(0).run();
    String news = printed();
    assertTrue(news.startsWith(
        "[bob] sound minecraft:news 0.5 2.0\n[bob] {\"extra\":[{\"color\":\"red\""), news);
    // The two messages travel as one component joined by a newline, so bob and carol each give one
    // sound line and one message line.
    assertEquals(4, news.lines().count(), news);
    assertTrue(news.contains(
        "{\"action\":\"open_url\",\"value\":\"https://example.com/news\"}"), news);
    assertTrue(news.contains("\"\\n\",{\"color\":\"#123456\",\"text\":\"two\"}"), news);
    tasks.get(0).run();
    assertTrue(printed().contains("[bob] \"one\""));
  }

  @Test
  void disabledAnnouncersScheduleNothing() throws IOException {
    start("announcers-enabled: false\n");

    assertTrue(tasks.isEmpty());
  }

  @Test
  void helpReplacesThePrefix() throws IOException {
    start(null);

    // bob holds no permission, yet the help still reaches him.
    proxy.run("bob: nextannouncers");
    String help = printed();
    assertTrue(help.startsWith("[bob] {\"extra\":[{\"color\":\"dark_gray\",\"text\":\"[\"}"), help);
    assertTrue(help.contains("/nextannouncers reload"), help);
    assertFalse(help.contains("{prefix}"), help);
  }

  @Test
  void reloadRereadsBothFilesAndRestartsTheTask() throws IOException {
    start(null);
    Files.writeString(dir.resolve("config.yml"),
        "announcers:\n  1: {messages: [changed], sounds: []}\n");
    Files.writeString(dir.resolve("lang.yml"), "messages:\n  reload: '{prefix} done'\n");

    // After reload runs through an alias, the new lang.yml text follows the prefix and only one
    // task is left, so the old task was cancelled.
    proxy.run("announcers reload");
    String reload = printed();
    assertTrue(reload.startsWith("[console] {") && reload.contains("\" done\""), reload);
    assertEquals(1, tasks.size());
    tasks.get(0).run();
    String changed = printed();
    assertTrue(changed.startsWith("[alice] \"changed\"\n"), changed);
  }

  @Test
  void reloadNeedsThePermissionAndStopsOnABrokenFile() throws IOException {
    start(null);

    // A player without the permission is refused the reload word, and the task keeps running.
    proxy.run("alice: announcers reload");
    assertEquals("Not allowed: reload\n", printed());
    assertEquals(1, tasks.size());

    Files.writeString(dir.resolve("config.yml"), "announcers: [\n");
    // A config that cannot be parsed leaves the console without an answer and no task scheduled.
    proxy.run("announcers reload");
    assertFalse(printed().contains("[console]"));
    assertTrue(tasks.isEmpty());
  }

  @Test
  void startFailsWhenTheFilesCannotBeWritten() throws IOException {
    // With a plain file in place of the directory, config.yml cannot be created, so loading throws
    // and no command gets registered.
    dir = Files.createFile(dir.resolve("file"));

    assertThrows(RuntimeException.class, () -> start(null));
    proxy.run("nextannouncers");
    assertEquals("Unknown command: nextannouncers\n", printed());
  }
}
