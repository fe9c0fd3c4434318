// Stand-in for the Velocity proxy, which can't be had here. It loads one plugin jar and does the
// host's part for it, no more: Guice, plugin containers, a scheduler, players, and commands read
// from standard input. What players and the console receive is printed, as JSON.
package com.velocitypowered.proxy;

import com.google.inject.Guice;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.velocitypowered.api.command.BrigadierCommand;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandMeta;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.Scheduler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.kyori.adventure.sound.Sound;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;

/**
 * A proxy that runs one plugin, with players on it as given.
 */
public class StandInProxy implements ProxyServer, CommandManager, PluginManager, Scheduler {

  private final PrintStream out;
  private final Source console = new Source("console", null, true);
  private final List<Source> players = new ArrayList<>();
  private final Map<String, LiteralCommandNode<CommandSource>> commands = new ConcurrentHashMap<>();
  private final Map<String, PluginContainer> plugins = new ConcurrentHashMap<>();
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

  /**
   * Constructs the proxy.
   *
   * @param out where what players and the console receive is printed
   * @param players the players, as name@server, or a bare name for a player on no server
   */
  public StandInProxy(PrintStream out, String... players) {
    this.out = out;
    for (String player : players) {
      String[] parts = player.split("@", 2);
      this.players.add(new Source(parts[0], parts.length > 1 ? parts[1] : null, false));
    }
  }

  /**
   * Starts the proxy: java -jar proxy.jar plugin.jar [name[@server]]..., then commands, one a line.
   *
   * @param args the plugin jar, then the players
   * @throws Exception if the plugin cannot be loaded
   */
  public static void main(String[] args) throws Exception {
    StandInProxy proxy = new StandInProxy(System.out, Arrays.copyOfRange(args, 1, args.length));
    proxy.load(Path.of(args[0]));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null && !line.equals("end"); line = in.readLine()) {
      proxy.run(line);
    }
    proxy.executor.shutdownNow();
    proxy.plugins.values().forEach(plugin -> plugin.getExecutorService().shutdownNow());
  }

  /**
   * Loads the plugin in a jar as the proxy does: builds its @Plugin class with Guice, with
   * plugins/id as its data directory, and calls its ProxyInitializeEvent subscribers.
   *
   * @param jar the plugin jar
   * @throws Exception if the jar holds no plugin or the plugin fails to start
   */
  public void load(Path jar) throws Exception {
    ClassLoader loader =
        new URLClassLoader(new URL[] {jar.toUri().toURL()}, getClass().getClassLoader());
    Class<?> main = null;
    // Every class in the jar is loaded, and the last one that carries @Plugin becomes the main
    // class; Velocity instead reads the main class from the jar's velocity-plugin.json.
    try (JarFile file = new JarFile(jar.toFile())) {
      for (JarEntry entry : Collections.list(file.entries())) {
        String name = entry.getName().replace('/', '.');
        try {
          if (name.endsWith(".class")) {
            Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
            main = type.isAnnotationPresent(Plugin.class) ? type : main;
          }
        } catch (ClassNotFoundException | LinkageError e) {
          // A class that needs what this proxy lacks, such as module-info: not the plugin's.
        }
      }
    }
    Plugin info = main.getAnnotation(Plugin.class);
    Path dataDirectory = Files.createDirectories(Path.of("plugins", info.id()));
    ExecutorService pluginExecutor = Executors.newCachedThreadPool();
    // This container gives only the executor; Velocity's container also gives the plugin's
    // description and instance.
    plugins.put(info.id(), () -> pluginExecutor);
    // Only the proxy and the data directory are bound here, while Velocity's injector also
    // supplies the plugin's logger, container and executor.
    Object plugin = Guice.createInjector(binder -> {
      binder.bind(ProxyServer.class).toInstance(this);
      binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dataDirectory);
    }).getInstance(main);
    for (Method method : main.getMethods()) {
      Class<?>[] parameters = method.getParameterTypes();
      if (method.isAnnotationPresent(Subscribe.class)
          && Arrays.equals(parameters, new Class<?>[] {ProxyInitializeEvent.class})) {
        // Only public methods that take exactly one ProxyInitializeEvent are called, and no other
        // event is ever fired; Velocity's event manager also delivers later events such as
        // shutdown.
        method.invoke(plugin, new ProxyInitializeEvent());
      }
    }
  }

  /**
   * Runs a console line: a command, run by the console, or "name: command", run by that player.
   *
   * @param line the line, without a slash
   */
  public void run(String line) {
    Source source = console;
    for (Source player : players) {
      if (line.startsWith(player.name + ": ")) {
        source = player;
        line = line.substring(player.name.length() + 2);
      }
    }
    String[] words = line.trim().split("\\s+");
    LiteralCommandNode<CommandSource> node = null;
    for (int i = 0; i < words.length; i++) {
      node = i == 0 ? commands.get(words[0]) : node.getChild(words[i]);
      if (node == null || !node.canUse(source)) {
        out.println((node == null ? "Unknown command: " : "Not allowed: ") + words[i]);
        return;
      }
    }
    if (node.getCommand() == null) {
      out.println("Nothing to run: " + line);
      return;
    }
    try {
      node.getCommand().run(new CommandContext<>(source));
    } catch (RuntimeException e) {
      e.printStackTrace(out);
    }
  }

  /**
   * Runs a task on the proxy's scheduler thread.
   *
   * @param task what it runs
   * @param delay milliseconds before the first run
   * @param repeat milliseconds between runs, or 0 to run once
   * @return the scheduled task
   */
  protected ScheduledTask schedule(Runnable task, long delay, long repeat) {
    Runnable logged = () -> {
      try {
        task.run();
      } catch (RuntimeException e) {
        e.printStackTrace(out);
      }
    };
    // All tasks share one scheduler thread here; Velocity hands each run to a thread pool, so
    // tasks there can overlap.
    Future<?> future = repeat > 0
        ? executor.scheduleAtFixedRate(logged, delay, repeat, TimeUnit.MILLISECONDS)
        : executor.schedule(logged, delay, TimeUnit.MILLISECONDS);
    return () -> future.cancel(false);
  }

  @Override
  public TaskBuilder buildTask(Object plugin, Runnable runnable) {
    return new TaskBuilder() {
      private long delay;
      private long repeat;

      @Override
      public TaskBuilder delay(long time, TimeUnit unit) {
        delay = unit.toMillis(time);
        return this;
      }

      @Override
      public TaskBuilder repeat(long time, TimeUnit unit) {
        repeat = unit.toMillis(time);
        return this;
      }

      @Override
      public ScheduledTask schedule() {
        return StandInProxy.this.schedule(runnable, delay, repeat);
      }
    };
  }

  @Override
  public CommandMeta.Builder metaBuilder(String alias) {
    List<String> aliases = new ArrayList<>(List.of(alias));
    return new CommandMeta.Builder() {
      @Override
      public CommandMeta.Builder aliases(String... more) {
        aliases.addAll(List.of(more));
        return this;
      }

      @Override
      public CommandMeta.Builder plugin(Object plugin) {
        // The owning plugin is dropped; Velocity's meta keeps it and returns it from getPlugin().
        return this;
      }

      @Override
      public CommandMeta build() {
        return () -> aliases;
      }
    };
  }

  @Override
  public void register(CommandMeta meta, BrigadierCommand command) {
    meta.getAliases().forEach(alias -> commands.put(alias, command.getNode()));
  }

  @Override
  public Optional<PluginContainer> getPlugin(String id) {
    return Optional.ofNullable(plugins.get(id));
  }

  @Override
  public CommandManager getCommandManager() {
    return this;
  }

  @Override
  public Scheduler getScheduler() {
    return this;
  }

  @Override
  public Collection<Player> getAllPlayers() {
    return List.copyOf(players);
  }

  @Override
  public PluginManager getPluginManager() {
    return this;
  }

  /**
   * A player, or the console, which holds every permission; what it receives is printed.
   */
  private final class Source implements Player {

    private final String name;
    private final String server;
    private final boolean allPermissions;

    private Source(String name, String server, boolean allPermissions) {
      this.name = name;
      this.server = server;
      this.allPermissions = allPermissions;
    }

    @Override
    public boolean hasPermission(String permission) {
      return allPermissions;
    }

    @Override
    public Optional<ServerConnection> getCurrentServer() {
      return Optional.ofNullable(server).<ServerConnection>map(name -> () -> new ServerInfo(name));
    }

    @Override
    public void sendMessage(Component message) {
      out.println("[" + name + "] " + GsonComponentSerializer.gson().serialize(message));
    }

    @Override
    public void playSound(Sound sound, Sound.Emitter emitter) {
      out.println("[" + name + "] sound " + sound.name().asString() + " " + sound.volume() + " "
          + sound.pitch());
    }
  }
}
