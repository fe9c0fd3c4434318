/*
 * Turns configured texts into Adventure components. Both serializers read '&' colour and format
 * codes and &#rrggbb hex colours; the link variant also turns http and https addresses into click
 * events that open them. joinLines stacks several such components into one, with a newline between
 * each pair. The serializers are built once and shared by every call.
 */
package com.quavetra.nextannouncers.Utils;

import java.util.List;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.JoinConfiguration;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

/**
 * Utility class for turning the configured texts into chat components.
 */
public class ColorUtils {

  // '&' colour and format codes, and &#rrggbb colours.
  private static final LegacyComponentSerializer SERIALIZER = LegacyComponentSerializer.builder()
      .character('&').hexColors().build();

  // As SERIALIZER, and http/https links become clickable.
  private static final LegacyComponentSerializer LINK_SERIALIZER = SERIALIZER.toBuilder()
      .extractUrls(Pattern.compile("https?://\\S+")).build();

  /**
   * Turns a text with colour codes into a component.
   *
   * @param text the text
   * @return the coloured component
   */
  public static Component toComponent(String text) {
    return SERIALIZER.deserialize(text);
  }

  /**
   * Turns a text with colour codes into a component whose links open when clicked.
   *
   * @param text the text
   * @return the coloured component
   */
  public static Component toComponentWithLinks(String text) {
    // A link runs up to the next whitespace, so a comma or full stop written right after it
    // becomes part of the URL.
    return LINK_SERIALIZER.deserialize(text);
  }

  /**
   * Joins lines into one component, separated by newlines.
   *
   * @param lines the lines
   * @return the joined component
   */
  public static Component joinLines(List<Component> lines) {
    return Component.join(JoinConfiguration.newlines(), lines);
  }

}
