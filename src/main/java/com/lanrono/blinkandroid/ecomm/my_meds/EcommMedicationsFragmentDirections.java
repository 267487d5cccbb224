/*
 * Builds a navigation action, identified by a resource id, that carries one required String
 * argument, medNameId, in the form EcommSolviTraFragmentArgs.fromBundle reads back. The action's
 * constructor is private, so callers go through the static factory and each instance holds a
 * non-null value. Equality and hashing cover both the argument and the action id.
 */
package com.lanrono.blinkandroid.ecomm.my_meds;

import android.os.Bundle;

import com.lanrono.blinkandroid.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class EcommMedicationsFragmentDirections {
    
    /**
     * A null medNameId makes the constructor throw IllegalArgumentException.
     */
    public static ActionEcommMedicationsFragmentToEcommSolviTraFragment actionToEcommSolviTraFragment(
            String medNameId) {
        return new ActionEcommMedicationsFragmentToEcommSolviTraFragment(medNameId);
    }

    public static class ActionEcommMedicationsFragmentToEcommSolviTraFragment implements NavDirections {
        /**
         * Only the constructor writes to this map, so after construction it always holds medNameId
         * with a non-null String.
         */
        private final HashMap arguments = new HashMap();

        private ActionEcommMedicationsFragmentToEcommSolviTraFragment(String medNameId) {
            if (medNameId == null) {
                throw new IllegalArgumentException("Argument \"medNameId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("medNameId", medNameId);
        }

        
        @Override
        public int getActionId() {
            return R.id.action_ecommMedicationsFragment_to_ecommSolviTraFragment;
        }

        
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is always present after construction, so the bundle always holds medNameId,
            // and EcommSolviTraFragmentArgs.fromBundle can read it without throwing.
            if (arguments.containsKey("medNameId")) {
                String medNameId = (String) arguments.get("medNameId");
                __result.putString("medNameId", medNameId);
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
            com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsFragmentDirections.ActionEcommMedicationsFragmentToEcommSolviTraFragment that = (com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsFragmentDirections.ActionEcommMedicationsFragmentToEcommSolviTraFragment) object;
            if (arguments.containsKey("medNameId") != that.arguments.containsKey("medNameId")) {
                return false;
            }
            if (getMedNameId() != null ? !getMedNameId().equals(that.getMedNameId()) : that.getMedNameId() != null) {
                return false;
            }
            // Two actions with equal medNameId still differ if their action ids differ.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getMedNameId() != null ? getMedNameId().hashCode() : 0);
            // Example: medNameId "x" gives 31 * 1 + 120 = 151, then 31 * 151 + actionId = 4681 +
            // actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Output has the form
            // ActionEcommMedicationsFragmentToEcommSolviTraFragment(actionId=<id>){medNameId=<value>}.
            return "ActionEcommMedicationsFragmentToEcommSolviTraFragment(actionId=" + getActionId() + "){"
                + "medNameId=" + getMedNameId()
                + "}";
        }

        public String getMedNameId() {
            // Never null here, since the constructor rejects null and always stores the key.
            return (String) arguments.get("medNameId");
        }
    }
}
