/*
 * Holds the fragment's one navigation argument, a non-null String stored under "nextDestination"
 * with "deliveryAddressFragment" as its default. fromBundle and fromSavedStateHandle read the
 * argument from either store and fill in the default when the key is absent. toBundle and
 * toSavedStateHandle write it back the same way, so a round trip keeps the value. Builder either
 * copies an existing instance or starts empty. A key that is present but holds null throws
 * IllegalArgumentException rather than falling back to the default.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class MedicalFormFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. It always holds nextDestination after either factory method,
   * but stays empty for an instance built from an empty Builder.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private MedicalFormFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MedicalFormFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MedicalFormFragmentArgs fromBundle(Bundle bundle) {
    MedicalFormFragmentArgs __result = new MedicalFormFragmentArgs();
    // Sets the class loader before reading, so values stored in the bundle unparcel with this
    // app's classes.
    bundle.setClassLoader(MedicalFormFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("nextDestination")) {
      String nextDestination;
      nextDestination = bundle.getString("nextDestination");
      if (nextDestination == null) {
        throw new IllegalArgumentException("Argument \"nextDestination\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("nextDestination", nextDestination);
    } else {
      // Reached when no argument was passed; for example, an empty Bundle gives
      // getNextDestination() equal to "deliveryAddressFragment".
      __result.arguments.put("nextDestination", "deliveryAddressFragment");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static MedicalFormFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    MedicalFormFragmentArgs __result = new MedicalFormFragmentArgs();
    if (savedStateHandle.contains("nextDestination")) {
      String nextDestination;
      nextDestination = savedStateHandle.get("nextDestination");
      if (nextDestination == null) {
        throw new IllegalArgumentException("Argument \"nextDestination\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("nextDestination", nextDestination);
    } else {
      __result.arguments.put("nextDestination", "deliveryAddressFragment");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getNextDestination() {
    // Returns null only for an instance built from a Builder whose setter was never called, since
    // both factory methods always store a value.
    return (String) arguments.get("nextDestination");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("nextDestination")) {
      String nextDestination = (String) arguments.get("nextDestination");
      __result.putString("nextDestination", nextDestination);
    } else {
      // Writes the default when the key is absent, so the output bundle always carries the
      // argument.
      __result.putString("nextDestination", "deliveryAddressFragment");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("nextDestination")) {
      String nextDestination = (String) arguments.get("nextDestination");
      __result.set("nextDestination", nextDestination);
    } else {
      __result.set("nextDestination", "deliveryAddressFragment");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MedicalFormFragmentArgs that = (MedicalFormFragmentArgs) object;
    // Compares key presence first, then the values with a null-safe equals.
    if (arguments.containsKey("nextDestination") != that.arguments.containsKey("nextDestination")) {
      return false;
    }
    if (getNextDestination() != null ? !getNextDestination().equals(that.getNextDestination()) : that.getNextDestination() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Depends only on the value, so instances that are equal under equals share a hash code.
    result = 31 * result + (getNextDestination() != null ? getNextDestination().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MedicalFormFragmentArgs{"
        + "nextDestination=" + getNextDestination()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(MedicalFormFragmentArgs original) {
      // Copies the original's entries, so later setters change only the builder and not the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    public MedicalFormFragmentArgs build() {
      // The private constructor copies the map with putAll, so calling setters on the builder
      // afterwards does not change instances already built.
      MedicalFormFragmentArgs result = new MedicalFormFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setNextDestination(String nextDestination) {
      if (nextDestination == null) {
        // Rejecting null here means no instance can hold a null value under the key.
        throw new IllegalArgumentException("Argument \"nextDestination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nextDestination", nextDestination);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getNextDestination() {
      return (String) arguments.get("nextDestination");
    }
  }
}
