/*
 * Holds the two navigation arguments of the authentication screen, exitToken and
 * showCreateAccount, in a raw map keyed by their names. fromBundle and fromSavedStateHandle read
 * from either source and store null or false for any key that is absent, so objects made by them
 * always hold both keys. toBundle and toSavedStateHandle write both keys back with the same
 * defaults. Builder fills or copies a map, and build hands it to the private constructor, which
 * copies it again, so later builder changes do not reach a built object. equals and hashCode let
 * two argument sets be compared by value.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class AuthenticationFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names as strings; values are a String or null for exitToken and a boxed
   * Boolean for showCreateAccount.
   */
  private final HashMap arguments = new HashMap();

  private AuthenticationFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so the Builder can go on being
   * changed without affecting this object.
   */
  private AuthenticationFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AuthenticationFragmentArgs fromBundle(Bundle bundle) {
    AuthenticationFragmentArgs __result = new AuthenticationFragmentArgs();
    // Sets the loader the bundle uses to unparcel its values before any key is read.
    bundle.setClassLoader(AuthenticationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("exitToken")) {
      String exitToken;
      exitToken = bundle.getString("exitToken");
      __result.arguments.put("exitToken", exitToken);
    } else {
      // An absent key still gets an entry, so toBundle and equals see the key as present with a
      // null value.
      __result.arguments.put("exitToken", null);
    }
    if (bundle.containsKey("showCreateAccount")) {
      boolean showCreateAccount;
      showCreateAccount = bundle.getBoolean("showCreateAccount");
      __result.arguments.put("showCreateAccount", showCreateAccount);
    } else {
      __result.arguments.put("showCreateAccount", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AuthenticationFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    AuthenticationFragmentArgs __result = new AuthenticationFragmentArgs();
    // Reads the same two keys as fromBundle, with the same null and false defaults, from a
    // SavedStateHandle instead.
    if (savedStateHandle.contains("exitToken")) {
      String exitToken;
      exitToken = savedStateHandle.get("exitToken");
      __result.arguments.put("exitToken", exitToken);
    } else {
      __result.arguments.put("exitToken", null);
    }
    if (savedStateHandle.contains("showCreateAccount")) {
      boolean showCreateAccount;
      showCreateAccount = savedStateHandle.get("showCreateAccount");
      __result.arguments.put("showCreateAccount", showCreateAccount);
    } else {
      __result.arguments.put("showCreateAccount", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getExitToken() {
    return (String) arguments.get("exitToken");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowCreateAccount() {
    return (boolean) arguments.get("showCreateAccount");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branches run only for objects whose map lacks a key, such as ones built from an
    // empty Builder; they still write the key, so the receiver always finds it.
    if (arguments.containsKey("exitToken")) {
      String exitToken = (String) arguments.get("exitToken");
      __result.putString("exitToken", exitToken);
    } else {
      __result.putString("exitToken", null);
    }
    if (arguments.containsKey("showCreateAccount")) {
      boolean showCreateAccount = (boolean) arguments.get("showCreateAccount");
      __result.putBoolean("showCreateAccount", showCreateAccount);
    } else {
      __result.putBoolean("showCreateAccount", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("exitToken")) {
      String exitToken = (String) arguments.get("exitToken");
      __result.set("exitToken", exitToken);
    } else {
      __result.set("exitToken", null);
    }
    if (arguments.containsKey("showCreateAccount")) {
      boolean showCreateAccount = (boolean) arguments.get("showCreateAccount");
      __result.set("showCreateAccount", showCreateAccount);
    } else {
      __result.set("showCreateAccount", false);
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
    AuthenticationFragmentArgs that = (AuthenticationFragmentArgs) object;
    // Key presence is compared first, so an object with exitToken set to null differs from one
    // with no exitToken entry, even though both getters return null.
    if (arguments.containsKey("exitToken") != that.arguments.containsKey("exitToken")) {
      return false;
    }
    if (getExitToken() != null ? !getExitToken().equals(that.getExitToken()) : that.getExitToken() != null) {
      return false;
    }
    if (arguments.containsKey("showCreateAccount") != that.arguments.containsKey("showCreateAccount")) {
      return false;
    }
    if (getShowCreateAccount() != that.getShowCreateAccount()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the values are hashed, which stays consistent with equals. Example: exitToken null and
    // showCreateAccount true give 31*1+0 = 31, then 31*31+1 = 962.
    result = 31 * result + (getExitToken() != null ? getExitToken().hashCode() : 0);
    result = 31 * result + (getShowCreateAccount() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AuthenticationFragmentArgs{"
        + "exitToken=" + getExitToken()
        + ", showCreateAccount=" + getShowCreateAccount()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing object's arguments, so the setters change only the copy.
     */
    public Builder(AuthenticationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public AuthenticationFragmentArgs build() {
      AuthenticationFragmentArgs result = new AuthenticationFragmentArgs(arguments);
      return result;
    }

    public Builder setExitToken(String exitToken) {
      this.arguments.put("exitToken", exitToken);
      return this;
    }

    public Builder setShowCreateAccount(boolean showCreateAccount) {
      this.arguments.put("showCreateAccount", showCreateAccount);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getExitToken() {
      return (String) arguments.get("exitToken");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowCreateAccount() {
      return (boolean) arguments.get("showCreateAccount");
    }
  }
}
