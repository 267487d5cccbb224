/*
 * Holds the survey screen's two navigation arguments, nextSurveyId and isFromOrderSummary, in a
 * map, and converts them to and from a Bundle or a SavedStateHandle. Both read paths store every
 * key, filling a missing one with null or false, and both write paths emit every key with the same
 * defaults. So toBundle after fromBundle of an empty bundle yields nextSurveyId null and
 * isFromOrderSummary false. Builder copies an existing instance's map or starts empty, and build
 * copies its map again into a new instance.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class SurveyFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; getters cast on read, so a value of the wrong type
   * fails only when read.
   */
  private final HashMap arguments = new HashMap();

  private SurveyFragmentArgs() {
  }

  private SurveyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SurveyFragmentArgs fromBundle(Bundle bundle) {
    SurveyFragmentArgs __result = new SurveyFragmentArgs();
    // Set before any get so the Bundle unparcels its contents with this app's class loader.
    bundle.setClassLoader(SurveyFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("nextSurveyId")) {
      String nextSurveyId;
      nextSurveyId = bundle.getString("nextSurveyId");
      __result.arguments.put("nextSurveyId", nextSurveyId);
    } else {
      // Stores an explicit null, so containsKey is true afterwards, the same as when the bundle
      // held the key.
      __result.arguments.put("nextSurveyId", null);
    }
    if (bundle.containsKey("isFromOrderSummary")) {
      boolean isFromOrderSummary;
      isFromOrderSummary = bundle.getBoolean("isFromOrderSummary");
      __result.arguments.put("isFromOrderSummary", isFromOrderSummary);
    } else {
      __result.arguments.put("isFromOrderSummary", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static SurveyFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    SurveyFragmentArgs __result = new SurveyFragmentArgs();
    if (savedStateHandle.contains("nextSurveyId")) {
      String nextSurveyId;
      // The stored value's type is taken from the assignment target, so a non-String value fails
      // here with a cast error.
      nextSurveyId = savedStateHandle.get("nextSurveyId");
      __result.arguments.put("nextSurveyId", nextSurveyId);
    } else {
      __result.arguments.put("nextSurveyId", null);
    }
    if (savedStateHandle.contains("isFromOrderSummary")) {
      boolean isFromOrderSummary;
      isFromOrderSummary = savedStateHandle.get("isFromOrderSummary");
      __result.arguments.put("isFromOrderSummary", isFromOrderSummary);
    } else {
      __result.arguments.put("isFromOrderSummary", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getNextSurveyId() {
    return (String) arguments.get("nextSurveyId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromOrderSummary() {
    // Unboxes the stored Boolean; instances from fromBundle or fromSavedStateHandle always hold
    // this key.
    return (boolean) arguments.get("isFromOrderSummary");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("nextSurveyId")) {
      String nextSurveyId = (String) arguments.get("nextSurveyId");
      __result.putString("nextSurveyId", nextSurveyId);
    } else {
      // Writes a null string for an absent key, so the Bundle always contains both names.
      __result.putString("nextSurveyId", null);
    }
    if (arguments.containsKey("isFromOrderSummary")) {
      boolean isFromOrderSummary = (boolean) arguments.get("isFromOrderSummary");
      __result.putBoolean("isFromOrderSummary", isFromOrderSummary);
    } else {
      __result.putBoolean("isFromOrderSummary", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("nextSurveyId")) {
      String nextSurveyId = (String) arguments.get("nextSurveyId");
      __result.set("nextSurveyId", nextSurveyId);
    } else {
      __result.set("nextSurveyId", null);
    }
    if (arguments.containsKey("isFromOrderSummary")) {
      boolean isFromOrderSummary = (boolean) arguments.get("isFromOrderSummary");
      __result.set("isFromOrderSummary", isFromOrderSummary);
    } else {
      __result.set("isFromOrderSummary", false);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SurveyFragmentArgs that = (SurveyFragmentArgs) object;
    // Key presence is compared apart from the value, so an explicitly stored null differs from an
    // absent key even though both getters would return null.
    if (arguments.containsKey("nextSurveyId") != that.arguments.containsKey("nextSurveyId")) {
      return false;
    }
    if (getNextSurveyId() != null ? !getNextSurveyId().equals(that.getNextSurveyId()) : that.getNextSurveyId() != null) {
      return false;
    }
    if (arguments.containsKey("isFromOrderSummary") != that.arguments.containsKey("isFromOrderSummary")) {
      return false;
    }
    // Compared by value after the presence check, so false from a stored false equals false from
    // another stored false.
    if (getIsFromOrderSummary() != that.getIsFromOrderSummary()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: nextSurveyId null and flag true gives 31*1+0=31, then 31*31+1=962.
    result = 31 * result + (getNextSurveyId() != null ? getNextSurveyId().hashCode() : 0);
    result = 31 * result + (getIsFromOrderSummary() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SurveyFragmentArgs{"
        + "nextSurveyId=" + getNextSurveyId()
        + ", isFromOrderSummary=" + getIsFromOrderSummary()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SurveyFragmentArgs original) {
      // Copies entries into this builder's own map, so later setters leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public SurveyFragmentArgs build() {
      // The constructor copies this map, so setters used after build do not change the built
      // instance.
      SurveyFragmentArgs result = new SurveyFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setNextSurveyId(String nextSurveyId) {
      this.arguments.put("nextSurveyId", nextSurveyId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setIsFromOrderSummary(boolean isFromOrderSummary) {
      this.arguments.put("isFromOrderSummary", isFromOrderSummary);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getNextSurveyId() {
      return (String) arguments.get("nextSurveyId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getIsFromOrderSummary() {
      return (boolean) arguments.get("isFromOrderSummary");
    }
  }
}
