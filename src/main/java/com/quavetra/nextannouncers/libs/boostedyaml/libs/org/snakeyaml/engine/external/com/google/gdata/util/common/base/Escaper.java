package com.quavetra.nextannouncers.libs.boostedyaml.libs.org.snakeyaml.engine.external.com.google.gdata.util.common.base;

/**
 * An escaper transforms Strings so that they can be embedded in a particular
 * context.
 */
public interface Escaper {
  /**
   * Escape the given string.
   *
   * @param string the string to escape
   * @return the escaped variant of {@code string}
   */
  public String escape(String string);

  /**
   * Wraps the given appendable so that text written through it is escaped.
   *
   * @param out the {@code Appendable} into which the escaped text is written
   * @return the escaping Appendable
   */
  public Appendable escape(Appendable out);
}
