/*
 * Holds two integer resource identifiers, one for primary and one for secondary text.
 */
package app.ids.text;

public final class ErrorMessages {
  public static final int primaryTextRes = 2132017657;
  public static final int secondaryTextRes = 2132017658;
}
