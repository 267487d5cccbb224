/*
 * Groups three BasePrice values under the JSON keys edlp, local and retail, each null when absent,
 * with value-based equals, hashCode and toString over those three fields in that order.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Objects;

public class RefillMedItemPrice  implements Serializable {

  @Json(name = "edlp")
  private BasePrice edlp = null;

  @Json(name = "local")
  private BasePrice local = null;

  @Json(name = "retail")
  private BasePrice retail = null;


  /**
   * Get edlp
   * @return edlp
   **/
  
  public BasePrice getEdlp() {
    return edlp;
  }

  
  /**
   * Set edlp
   * @param edlp
   **/
  public void setEdlp(BasePrice edlp) {
    this.edlp = edlp;
  }

  

  /**
   * Get local
   * @return local
   **/
  
  public BasePrice getLocal() {
    return local;
  }

  
  /**
   * Set local
   * @param local
   **/
  public void setLocal(BasePrice local) {
    this.local = local;
  }

  

  /**
   * Get retail
   * @return retail
   **/
  
  public BasePrice getRetail() {
    return retail;
  }

  
  /**
   * Set retail
   * @param retail
   **/
  public void setRetail(BasePrice retail) {
    this.retail = retail;
  }

  

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so a subclass instance never compares equal to this class.
    if (o == null || RefillMedItemPrice.class != o.getClass()) {
      return false;
    }
    RefillMedItemPrice refillItemPrice = (RefillMedItemPrice) o;
    return Objects.equals(edlp, refillItemPrice.edlp) &&
        Objects.equals(local, refillItemPrice.local) &&
        Objects.equals(retail, refillItemPrice.retail);
  }

  @Override
  public int hashCode() {
    // With all three prices null the result goes 17, 527, 16337, 506447, so every empty price
    // object hashes to 506447, matching equals, which treats two nulls as equal.
    int result = 17;
    result = 31 * result + Objects.hashCode(edlp);
    result = 31 * result + Objects.hashCode(local);
    result = 31 * result + Objects.hashCode(retail);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class RefillMedItemPrice {\n");
    
    sb.append("  edlp: ").append(edlp).append("\n");
    sb.append("  local: ").append(local).append("\n");
    sb.append("  retail: ").append(retail).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
