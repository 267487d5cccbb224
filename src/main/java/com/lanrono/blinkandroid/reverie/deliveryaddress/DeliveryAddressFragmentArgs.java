/*
 * Holds a single navigation argument, isShipping, in a raw map and converts it to and from a
 * Bundle and a SavedStateHandle, using true whenever the key is absent. Builder fills or copies
 * the same kind of map and passes it to the private constructor. equals, hashCode and toString all
 * read the value through getIsShipping.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class DeliveryAddressFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; values are boxed Booleans.
   */
  private final HashMap arguments = new HashMap();

  private DeliveryAddressFragmentArgs() {
  }

  private DeliveryAddressFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  public static DeliveryAddressFragmentArgs fromBundle(Bundle bundle) {
    DeliveryAddressFragmentArgs __result = new DeliveryAddressFragmentArgs();
    // Bundle uses this loader when it unmarshals stored values on first access, so it is set
    // before any key is read.
    bundle.setClassLoader(DeliveryAddressFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isShipping")) {
      boolean isShipping;
      isShipping = bundle.getBoolean("isShipping");
      __result.arguments.put("isShipping", isShipping);
    } else {
      __result.arguments.put("isShipping", true);
    }
    return __result;
  }

  public static DeliveryAddressFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    DeliveryAddressFragmentArgs __result = new DeliveryAddressFragmentArgs();
    if (savedStateHandle.contains("isShipping")) {
      boolean isShipping;
      isShipping = (Boolean) savedStateHandle.get("isShipping");
      __result.arguments.put("isShipping", isShipping);
    } else {
      __result.arguments.put("isShipping", true);
    }
    return __result;
  }

  /**
   * The unboxing cast needs the key to be present: fromBundle and fromSavedStateHandle always
   * store it, while a Builder stores it only after setIsShipping.
   */
  public boolean getIsShipping() {
    return (boolean) arguments.get("isShipping");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isShipping")) {
      boolean isShipping = (boolean) arguments.get("isShipping");
      __result.putBoolean("isShipping", isShipping);
    } else {
      // Writing true for an absent key mirrors the read default, so a round trip through
      // fromBundle keeps the same value.
      __result.putBoolean("isShipping", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isShipping")) {
      boolean isShipping = (boolean) arguments.get("isShipping");
      __result.set("isShipping", isShipping);
    } else {
      __result.set("isShipping", true);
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
    DeliveryAddressFragmentArgs that = (DeliveryAddressFragmentArgs) object;
    // Instances differ if only one of them holds the key.
    if (arguments.containsKey("isShipping") != that.arguments.containsKey("isShipping")) {
      return false;
    }
    if (getIsShipping() != that.getIsShipping()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the flag feeds the hash: 31 * 1 + 1 = 32 for true, 31 * 1 + 0 = 31 for false.
    result = 31 * result + (getIsShipping() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryAddressFragmentArgs{"
        + "isShipping=" + getIsShipping()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies into this builder's own map, so later setters leave the original unchanged.
     */
    public Builder(DeliveryAddressFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    /**
     * The constructor copies this map again, so setters called after build do not alter the
     * returned instance.
     */
    public DeliveryAddressFragmentArgs build() {
      DeliveryAddressFragmentArgs result = new DeliveryAddressFragmentArgs(arguments);
      return result;
    }

    public Builder setIsShipping(boolean isShipping) {
      this.arguments.put("isShipping", isShipping);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShipping() {
      return (boolean) arguments.get("isShipping");
    }
  }
}
