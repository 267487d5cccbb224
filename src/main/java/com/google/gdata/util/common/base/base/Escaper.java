package com.google.gdata.util.common.base.base;

/**
 * An object that converts literal text into a format safe for inclusion in a
 * particular context (such as an XML document).
 */
public interface Escaper {

  /**
   * Returns the escaped form of a given literal string.
   *
   * @param string the literal string to be escaped
   * @return the escaped form of {@code string}
   */
  public abstract String escape(String string);

  /**
   * Returns an {@code Appendable} instance which automatically escapes all text
   * appended to it before passing the escaped text on to the given
   * {@code Appendable} instance.
   *
   * @param out the underlying {@code Appendable} to append escaped output to
   * @return an {@code Appendable} which passes text on to {@code out} after
   *         escaping
   */
  public abstract Appendable escape(Appendable out);
}
