/*
 * Builds display text for a medication: a title that adds "(Generic)" to brand entries, and a
 * subtitle that combines the quantity, unit or form, generic name and strength.
 * medicationSubtitleString picks one of two layouts by whether the billing unit is milliliters or
 * grams. Both layouts start with cleanseQuantity, so whole quantities show without a decimal
 * point. All methods are static and keep no state.
 */
package com.lanrono.blinkandroid.common;

import android.text.TextUtils;

public class MedicationTextUtil {
  public static boolean isTypeBrand(String type) {
    // The match is exact and case-sensitive, and a null type returns false because equals is
    // called on the literal.
    return "brand".equals(type);
  }

  public static String medicationTitleStringWithName(String medicationName, String alternateDisplayName, String type) {
    String medicationString = "";
    // A null or empty name gives an empty string whatever the type, so name "" with type "brand"
    // gives "".
    if (!TextUtils.isEmpty(medicationName)) {
      if (isTypeBrand(type)) {
        medicationString = String.format("%s (Generic)", medicationName);
      } else {
        medicationString = medicationName;
      }
    }
    return medicationString;
  }


  public static String medicationSubtitleString(double fillSize, String billingUnit, String genericName, String strength, String form) {
    // Example: billingUnit "Grams" takes the first layout, while "tablet", null or empty takes the
    // second.
    if (!TextUtils.isEmpty(billingUnit) && billingUnitIsMillilitersOrGrams(billingUnit)) {
      return medicationSubtitleStringForMillilitersOrGramsWithQuantity(fillSize, billingUnit, genericName, strength, form);
    } else {
      return medicationSubtitleStringOtherBillingUnitWithQuantity(fillSize, billingUnit, genericName, strength, form);
    }
  }

  /**
   * Format: fillSize billingUnit, genericName strength, form
   * (parts that are empty are left out)
   */
  public static String medicationSubtitleStringForMillilitersOrGramsWithQuantity(double fillSize, String billingUnit, String genericName, String strength, String form) {
    StringBuilder medicationStringBuilder = new StringBuilder();
    medicationStringBuilder.append(cleanseQuantity(fillSize));
    if (!TextUtils.isEmpty(billingUnit)) {
      medicationStringBuilder.append(" ").append(billingUnit);
    }
    // The comma is added in every case, so empty later parts leave a trailing comma: 5.0 and "ml"
    // with the rest empty gives "5 ml,". 5.0, "Milliliters", "Amoxicillin", "250mg", "suspension"
    // gives "5 Milliliters, Amoxicillin 250mg, suspension".
    medicationStringBuilder.append(",");
    if (!TextUtils.isEmpty(genericName)) {
      medicationStringBuilder.append(" ").append(genericName);
    }
    if (!TextUtils.isEmpty(strength) && !TextUtils.isEmpty(strength)) {
      medicationStringBuilder.append(" ").append(strength);
    }
    if (!TextUtils.isEmpty(form)) {
      medicationStringBuilder.append(", ").append(form);
    }
    return medicationStringBuilder.toString();
  }

  /**
   * Format: fillSize form, genericName strength
   * (parts that are empty are left out)
   */
  public static String medicationSubtitleStringOtherBillingUnitWithQuantity(double fillSize, String billingUnit, String genericName, String strength, String form) {
    StringBuilder medicationStringBuilder = new StringBuilder();
    // Here the form follows the quantity where the unit would go, so 30.0, "tablet", "Lisinopril",
    // "10mg" gives "30 tablet, Lisinopril 10mg".
    medicationStringBuilder.append(cleanseQuantity(fillSize));
    if (!TextUtils.isEmpty(form)) {
      medicationStringBuilder.append(" ").append(form);
    }
    if (!TextUtils.isEmpty(genericName)) {
      medicationStringBuilder.append(", ").append(genericName);
    }
    if (!TextUtils.isEmpty(strength) && !TextUtils.isEmpty(strength)) {
      medicationStringBuilder.append(" ").append(strength);
    }
    return medicationStringBuilder.toString();
  }

  public static boolean billingUnitIsMillilitersOrGrams(String billingUnit) {
    if (TextUtils.isEmpty(billingUnit)) {
      return false;
    }
    // Lower-casing first makes the match ignore case, so "Milliliters" and "GRAMS" both return
    // true, while "ml" does not.
    billingUnit = billingUnit.toLowerCase();
    return billingUnit.equals("milliliters") ||
      billingUnit.equals("grams");
  }

  //If the decimal part of the quantity is 0 (and the quantity is finite)
  // we convert it to int and then to String so that whole numbers appear as a integer
  // without a decimal point.e.g.0.0 appears as "0".
  public static String cleanseQuantity(double quantity){
    String cleansedQuantity;
    // NaN fails the floor comparison and prints as "NaN", 2.5 prints "2.5", and -3.0 prints "-3".
    if(quantity == Math.floor(quantity)&& !Double.isInfinite(quantity)){
      int displayedQuantity = (int) quantity;
      cleansedQuantity = String.valueOf(displayedQuantity);
    }else {
      cleansedQuantity = String.valueOf(quantity);
    }
    return cleansedQuantity;
  }
}
