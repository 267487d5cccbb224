/*
 * Wraps the experiments list from JSON, mapped by Moshi, and compares, hashes and prints instances
 * by that list alone.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.account.Experiment;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class EnrollmentResponse implements Serializable {

  @Json(name = "experiments")
  private List<Experiment> experiments = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EnrollmentResponse enrollmentResponse = (EnrollmentResponse) o;
    return (this.experiments == null ? enrollmentResponse.experiments == null
        : this.experiments.equals(enrollmentResponse.experiments));
  }

  public List<Experiment> getExperiments() {
    return experiments;
  }

  @Override
  public int hashCode() {
    // A null list gives 17 × 31 = 527. An empty list gives 527 + 1 = 528, since List.hashCode of
    // an empty list is 1.
    int result = 17;
    result = 31 * result + (experiments == null ? 0 : this.experiments.hashCode());
    return result;
  }

  public void setExperiments(List<Experiment> experiments) {
    this.experiments = experiments;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("EnrollmentResponse{");
    sb.append("experiments=")
        .append(experiments);
    sb.append('}');
    return sb.toString();
  }
}
