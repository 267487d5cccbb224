/*
 * Carries HipaaFormFragment's single required navigation argument, an Attestation stored under the
 * key "attestation". Instances come from a Bundle or a SavedStateHandle, both of which reject a
 * missing or null value. They can also come from the Builder, which rejects null as well. toBundle
 * and toSavedStateHandle write the value back under the same key, choosing Parcelable or
 * Serializable storage from the Attestation class's type. equals, hashCode and toString look only
 * at that one argument.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import com.lanrono.blinkandroid.core.reverie.common.Attestation;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class HipaaFormFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name. It holds at most the "attestation" entry.
   */
  private final HashMap arguments = new HashMap();

  private HipaaFormFragmentArgs() {
  }

  private HipaaFormFragmentArgs(HashMap map) {
    arguments.putAll(map);
  }

  public static HipaaFormFragmentArgs fromBundle(Bundle bundle) {
    HipaaFormFragmentArgs __result = new HipaaFormFragmentArgs();
    // The class loader is set before reading so that a parceled Attestation can be unmarshalled
    // with a loader that knows its class.
    bundle.setClassLoader(HipaaFormFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("attestation")) {
      // The check runs on the class, not the value, so it gives the same answer on every call. A
      // class that is neither Parcelable nor Serializable fails here even when a value is present.
      if (Parcelable.class.isAssignableFrom(com.lanrono.blinkandroid.core.reverie.common.Attestation.class) || Serializable.class.isAssignableFrom(com.lanrono.blinkandroid.core.reverie.common.Attestation.class)) {
        // bundle.get returns whatever the key holds. A value of another type fails this cast with
        // a ClassCastException.
        Attestation attestation = (Attestation) bundle.get("attestation");
        if (attestation == null) {
          throw new IllegalArgumentException("Argument \"attestation\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("attestation", attestation);
      } else {
        throw new UnsupportedOperationException(Attestation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"attestation\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public static HipaaFormFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    HipaaFormFragmentArgs __result = new HipaaFormFragmentArgs();
    // Unlike fromBundle, this sets no class loader and makes no Parcelable or Serializable check;
    // the stored value is read and cast directly.
    if (savedStateHandle.contains("attestation")) {
      Attestation attestation = (Attestation) savedStateHandle.get("attestation");
      if (attestation == null) {
        throw new IllegalArgumentException("Argument \"attestation\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attestation", attestation);
    } else {
      throw new IllegalArgumentException("Required argument \"attestation\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public Attestation getAttestation() {
    // Returns null only for an instance built by the private no-arg constructor without the key.
    // Every public creation path either sets the key or throws.
    return (Attestation) arguments.get("attestation");
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("attestation")) {
      Attestation attestation = (Attestation) arguments.get("attestation");
      // Parcelable is tried first. A null value also takes this branch, because
      // Parcelable.class.cast(null) returns null and putParcelable stores it.
      if ((Parcelable.class.isAssignableFrom(com.lanrono.blinkandroid.core.reverie.common.Attestation.class) && attestation != null) || attestation == null) {
        __result.putParcelable("attestation", (Parcelable) Parcelable.class.cast(attestation));
      } else if (Serializable.class.isAssignableFrom(com.lanrono.blinkandroid.core.reverie.common.Attestation.class)) {
        __result.putSerializable("attestation", (Serializable) Serializable.class.cast(attestation));
      } else {
        throw new UnsupportedOperationException(Attestation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("attestation")) {
      Attestation attestation = (Attestation) arguments.get("attestation");
      // Uses the same branch choice as toBundle, storing into the handle under the same key.
      if ((Parcelable.class.isAssignableFrom(com.lanrono.blinkandroid.core.reverie.common.Attestation.class) && attestation != null) || attestation == null) {
        __result.set("attestation", (Parcelable) Parcelable.class.cast(attestation));
      } else if (Serializable.class.isAssignableFrom(com.lanrono.blinkandroid.core.reverie.common.Attestation.class)) {
        __result.set("attestation", (Serializable) Serializable.class.cast(attestation));
      } else {
        throw new UnsupportedOperationException(Attestation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HipaaFormFragmentArgs that = (HipaaFormFragmentArgs) object;
    // Key presence is compared first, so an instance without the key never equals one that holds
    // it.
    if (arguments.containsKey("attestation") != that.arguments.containsKey("attestation")) {
      return false;
    }
    // A null-safe comparison that delegates to Attestation.equals when this side is non-null.
    if (getAttestation() != null ? !getAttestation().equals(that.getAttestation()) : that.getAttestation() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the attestation's hash with multiplier 31. For example, a null
    // attestation adds 0, so the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getAttestation() != null ? getAttestation().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HipaaFormFragmentArgs{"
        + "attestation=" + getAttestation()
        + "}";
  }

  /**
   * Builds args in code. It starts either from a copy of an existing instance's map or from a
   * required non-null attestation.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(HipaaFormFragmentArgs original) {
      // Copies the entries, so later setAttestation calls change only this builder's map, not the
      // original instance.
      this.arguments.putAll(original.arguments);
    }

    public Builder(Attestation attestation) {
      if (attestation == null) {
        throw new IllegalArgumentException("Argument \"attestation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attestation", attestation);
    }

    public HipaaFormFragmentArgs build() {
      // The constructor copies the builder's map, so further builder changes do not affect
      // instances already built.
      HipaaFormFragmentArgs result = new HipaaFormFragmentArgs(arguments);
      return result;
    }

    public Builder setAttestation(Attestation attestation) {
      if (attestation == null) {
        throw new IllegalArgumentException("Argument \"attestation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attestation", attestation);
      return this;
    }

    public Attestation getAttestation() {
      return (Attestation) arguments.get("attestation");
    }
  }
}
