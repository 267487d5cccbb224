/*
 * Serializable holder for one WalletBalance read from the JSON key "result", with equality,
 * hashing and a readable dump all based on that single field.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class WalletBalanceResponse implements Serializable {
    
  @Json(name = "result")
  private WalletBalance result = null;

  @ApiModelProperty(required = true, value = "")
  public WalletBalance getResult() {
    return result;
  }
  public void setResult(WalletBalance result) {
    this.result = result;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WalletBalanceResponse waletBalanceResponse = (WalletBalanceResponse) o;
    // Equal when both results are null or result.equals holds; the getClass check above means a
    // subclass instance never equals this one.
    return (this.result == null ? waletBalanceResponse.result == null : this.result.equals(waletBalanceResponse.result));
  }
  
  @Override
  public int hashCode() {
    // 527 is 17 * 31, so a null result hashes to 527 and equal responses hash alike.
    return 527 + (result == null ? 0: result.hashCode());
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class WalletBalanceResponse {\n");
    
    sb.append("  result: ").append(result).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
