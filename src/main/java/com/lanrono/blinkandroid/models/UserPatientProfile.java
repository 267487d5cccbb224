/*
 * Gathers a patient's allergens, medical conditions and other medications as three lists, which
 * Moshi binds to the keys allergies, medical_conditions and other_medications. Each list stays
 * null when its key is missing. Equality, hashing and toString all run over the three lists, so
 * their results depend on the element types' own equals, hashCode and toString.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.account.Allergen;
import com.lanrono.blinkandroid.cvo.network.account.MedicalCondition;
import com.lanrono.blinkandroid.cvo.network.account.OtherMedication;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserPatientProfile implements Serializable {

  /**
   * The JSON key is allergies while the field and its accessors are named allergens.
   */
  @Json(name = "allergies")
  private List<Allergen> allergens = null;

  @Json(name = "medical_conditions")
  private List<MedicalCondition> medicalConditions = null;

  @Json(name = "other_medications")
  private List<OtherMedication> otherMedications = null;


  /**
   * Get allergens
   *
   * @return allergens
   **/

  public List<Allergen> getAllergens() {
    // Returns the held list itself rather than a copy, so a caller that changes it changes this
    // profile and its hash code, which breaks lookups while the profile sits in a hash-based set
    // or map.
    return allergens;
  }


  /**
   * Set allergens
   *
   * @param allergens
   **/
  public void setAllergens(List<Allergen> allergens) {
    this.allergens = allergens;
  }


  /**
   * Get medicalConditions
   *
   * @return medicalConditions
   **/

  public List<MedicalCondition> getMedicalConditions() {
    return medicalConditions;
  }


  /**
   * Set medicalConditions
   *
   * @param medicalConditions
   **/
  public void setMedicalConditions(List<MedicalCondition> medicalConditions) {
    this.medicalConditions = medicalConditions;
  }


  /**
   * Get otherMedications
   *
   * @return otherMedications
   **/

  public List<OtherMedication> getOtherMedications() {
    return otherMedications;
  }


  /**
   * Set otherMedications
   *
   * @param otherMedications
   **/
  public void setOtherMedications(List<OtherMedication> otherMedications) {
    this.otherMedications = otherMedications;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || UserPatientProfile.class != o.getClass()) {
      return false;
    }
    UserPatientProfile userPatientProfile = (UserPatientProfile) o;
    // List equality is element-wise and order-sensitive, and a null list never equals an empty
    // one, so a missing key and an empty array give unequal profiles.
    return Objects.equals(allergens, userPatientProfile.allergens) &&
        Objects.equals(medicalConditions, userPatientProfile.medicalConditions) &&
        Objects.equals(otherMedications, userPatientProfile.otherMedications);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(allergens);
    result = 31 * result + Objects.hashCode(medicalConditions);
    result = 31 * result + Objects.hashCode(otherMedications);
    return result;
  }


  @Override
  public String toString() {
    return "UserPatientProfile{" +
        "allergens=" + allergens +
        ", medicalConditions=" + medicalConditions +
        ", otherMedications=" + otherMedications +
        '}';
  }

}
