package com.quavetra.nextannouncers.announcers;

import java.util.List;

/**
 * The Announcers object represents an announcers object.
 */
public class Announcers {

  /**
   * The numeric key of this announcer in the announcers config section, also used as its key in
   * the manager's map.
   */
  private final int id;
  private final List<String> messages;
  private final List<String> sounds;

  /**
   * Constructor for the Announcer class.
   *
   * @param id the ID of the announcer
   * @param messages a list of messages to be displayed by the announcer
   * @param sounds a list of sounds to be played by the announcer
   */
  public Announcers(int id, List<String> messages, List<String> sounds) {
    this.id = id;
    // The lists are stored as given, not copied, so later changes by the caller show through the
    // getters.
    this.messages = messages;
    this.sounds = sounds;
  }

  /**
   * Getter for the id field.
   *
   * @return the ID of the announcer
   */
  public int getId() {
    return id;
  }

  /**
   * Getter for the messages field.
   *
   * @return a list of messages to be displayed by the announcer
   */
  public List<String> getMessages() {
    return messages;
  }

  /**
   * Getter for the sounds field.
   *
   * @return a list of sounds to be played by the announcer
   */
  public List<String> getSounds() {
    return sounds;
  }

}
