/*
 * Immutable wrapper whose value may be null. of accepts null and isEmpty reports it. Equality and
 * hashing follow the wrapped value, and two empty wrappers are equal.
 */
package com.lanrono.blinkandroid.common;

public class Optional<M> {

  private final M optional;

  private Optional(M optional) {
    this.optional = optional;
  }

  public static <M> Optional<M> of(M optional) {
    return new Optional<>(optional);
  }

  public M get() {
    return optional;
  }

  public boolean isEmpty() {
    return optional == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || Optional.class != o.getClass()) return false;

    Optional<?> that = (Optional<?>) o;

    return optional != null ? optional.equals(that.optional) : that.optional == null;

  }

  @Override
  public int hashCode() {
    // Empty wrappers hash to 0, which matches equals treating all empty wrappers as equal.
    return optional != null ? optional.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "Optional{" +
      "optional=" + optional +
      '}';
  }
}
