/*
 * Builds the navigation action from the pharmacy screen to the SolviTra screen, which carries one
 * required string argument, medNameId. The static factory passes the id to a private constructor
 * that rejects null and stores it in a map. The navigation library reads the action id and calls
 * getArguments to get a Bundle for the destination. Equality and hashing cover both the argument
 * and the action id, so two actions built with equal ids compare equal.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy;

import android.os.Bundle;

import com.lanrono.blinkandroid.R;

import java.util.HashMap;

public class EcommPharmacyFragmentDirections {
  public static ActionEcommPharmacyFragmentToEcommSolviTraFragment actionToEcommSolviTra(
      String medNameId) {
    return new ActionEcommPharmacyFragmentToEcommSolviTraFragment(medNameId);
  }

  public static class ActionEcommPharmacyFragmentToEcommSolviTraFragment implements androidx.navigation.NavDirections {
    /**
     * Holds the arguments by key. The constructor either throws or puts medNameId, so every
     * instance built here has that key.
     */
    private final HashMap arguments = new HashMap();

    private ActionEcommPharmacyFragmentToEcommSolviTraFragment(String medNameId) {
      if (medNameId == null) {
        throw new IllegalArgumentException("Argument \"medNameId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("medNameId", medNameId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not change this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("medNameId")) {
        String medNameId = (String) arguments.get("medNameId");
        __result.putString("medNameId", medNameId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_ecommPharmacyFragment_to_ecommSolviTraFragment;
    }

    @SuppressWarnings("unchecked")
    public String getMedNameId() {
      return (String) arguments.get("medNameId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEcommPharmacyFragmentToEcommSolviTraFragment that = (ActionEcommPharmacyFragmentToEcommSolviTraFragment) object;
      if (arguments.containsKey("medNameId") != that.arguments.containsKey("medNameId")) {
        return false;
      }
      // Null-safe comparison: two null ids count as equal, and a null id never equals a non-null
      // one.
      if (getMedNameId() != null ? !getMedNameId().equals(that.getMedNameId()) : that.getMedNameId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // If medNameId has hash h, the result is 31 * (31 + h) + actionId, which is 961 + 31h +
      // actionId. A null id contributes 0 in place of h.
      result = 31 * result + (getMedNameId() != null ? getMedNameId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEcommPharmacyFragmentToEcommSolviTraFragment(actionId=" + getActionId() + "){"
          + "medNameId=" + getMedNameId()
          + "}";
    }
  }
}
