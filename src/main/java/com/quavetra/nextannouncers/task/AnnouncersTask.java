/*
 * Cycles through the configured announcements on a repeating Velocity scheduler task. Each run
 * sends one announcement's joined messages, plus an optional sound, to every player whose current
 * server is not blacklisted. start reads the config, snapshots the announcers sorted by integer
 * key and resets the rotation state before scheduling. The task first runs after 2 seconds and
 * then every "announcer-interval" seconds, and stop cancels it. The runnable and start share index
 * and tickCounter, which advance once per run.
 */
package com.quavetra.nextannouncers.task;

import com.quavetra.nextannouncers.NextAnnouncers;
import com.quavetra.nextannouncers.Utils.ColorUtils;
import com.quavetra.nextannouncers.announcers.Announcers;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.ScheduledTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.sound.Sound;
import net.kyori.adventure.text.Component;

public class AnnouncersTask {

    private final NextAnnouncers plugin;
    /**
     * Null while no task is scheduled, which lets stop be called any number of times.
     */
    private ScheduledTask task;

    /**
     * Replaced by a fresh snapshot on each start, so manager changes take effect only after a
     * restart.
     */
    private List<Announcers> announcersList = new ArrayList<>();
    private int index = 0;
    /**
     * Counts runs since start and picks the sound entry, independent of index.
     */
    private long tickCounter = 0;

    public AnnouncersTask(NextAnnouncers plugin) {
        this.plugin = plugin;
    }

    public void start() {
        // Cancelling first means a repeated start never leaves two tasks running. A disabled
        // config still stops an existing task.
        stop();

        if (!plugin.getConfigManager().getConfiguration().getBoolean("announcers-enabled")) {
            return;
        }

        List<String> blacklistServers =
                plugin.getConfigManager().getConfiguration().getStringList("blacklist-servers");

        // Normalize + lowercase (prevents matching issues)
        Set<String> blacklistServersSet = blacklistServers.stream()
                .filter(Objects::nonNull)
                .map(s -> s.trim().toLowerCase(Locale.ROOT))
                .collect(Collectors.toSet());

        // Orders by the manager's integer keys, so keys 3, 1, 2 play in the order 1, 2, 3.
        announcersList = plugin.getAnnouncersManager().getAnnouncers().entrySet().stream()
                .sorted(Comparator.comparingInt(Map.Entry::getKey))
                .map(Map.Entry::getValue)
                .toList();

        index = 0;
        tickCounter = 0;

        task = plugin.getServer().getScheduler()
                .buildTask(plugin, () -> {

                    // Skipping here also avoids get(0) on an empty list and the modulo by zero
                    // below.
                    if (announcersList.isEmpty()) return;

                    Announcers current = announcersList.get(index);

                    // Wraps the index, so with 3 announcers it goes from 2 back to 0.
                    index = (index + 1) % announcersList.size();
                    tickCounter++;

                    // Null messages become an empty list, and the joined result is still sent.
                    List<Component> messages =
                            current.getMessages() != null
                                    ? current.getMessages().stream()
                                    .map(ColorUtils::toComponentWithLinks)
                                    .toList()
                                    : List.of();

                    Component joined = ColorUtils.joinLines(messages);

                    // ---- Sound handling ----
                    Sound soundToPlay = null;
                    List<String> sounds = current.getSounds();

                    if (sounds != null && !sounds.isEmpty()) {
                        // tickCounter is already incremented, so with 2 sounds the first run picks
                        // entry 1 and the second picks entry 0.
                        String raw = sounds.get((int) (tickCounter % sounds.size())).trim();

                        // format: sound;volume;pitch  (volume/pitch optional)
                        String[] split = raw.split(";", 3);
                        String id = split[0].trim();

                        float vol = split.length >= 2 ? parseOrDefault(split[1], 1f) : 1f;
                        float pit = split.length >= 3 ? parseOrDefault(split[2], 1f) : 1f;

                        // Key.key rejects malformed ids. The warning is logged, soundToPlay stays
                        // null, and players still get the message without a sound.
                        try {
                            soundToPlay = Sound.sound(Key.key(id), Sound.Source.MASTER, vol, pit);
                        } catch (Exception ignored) {
                            plugin.getLogger().warning("Invalid sound id: " + id);
                        }
                    }

                    // ---- Send to players not in blacklisted servers ----
                    for (Player player : plugin.getServer().getAllPlayers()) {

                        // A player with no current server yields false and still receives the
                        // announcement. Lowercasing the name matches the normalized set.
                        boolean isBlacklisted = player.getCurrentServer()
                                .map(ServerConnection::getServerInfo)
                                .map(ServerInfo::getName)
                                .map(name -> name.toLowerCase(Locale.ROOT))
                                .map(blacklistServersSet::contains)
                                .orElse(false);

                        if (isBlacklisted) continue;

                        if (soundToPlay != null) {
                            player.playSound(soundToPlay, Sound.Emitter.self());
                        }

                        player.sendMessage(joined);
                    }

                })
                .delay(2, TimeUnit.SECONDS)
                .repeat(plugin.getConfigManager().getConfiguration().getInt("announcer-interval"), TimeUnit.SECONDS)
                .schedule();
    }

    public void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Trims and parses, returning def on any failure, so "0.5" gives 0.5f and "loud" gives def.
     */
    private static float parseOrDefault(String s, float def) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
