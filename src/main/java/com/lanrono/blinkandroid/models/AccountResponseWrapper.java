/*
 * Carries one AccountResponse under the JSON key "result", so Moshi can read a body whose payload
 * is nested there. Equality, hashing and the text form all come from that single field.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.account.AccountResponse;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class AccountResponseWrapper implements Serializable {
    @Json(name = "result")
    private AccountResponse result = null;

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public AccountResponse getResult() {
        return result;
    }

    public void setResult(AccountResponse result) {
        this.result = result;
    }


    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AccountResponseWrapper accountResponseWrapper = (AccountResponseWrapper) obj;
        // Two wrappers are equal when both results are null or the results are equal by
        // AccountResponse.equals.
        return (this.result == null ? accountResponseWrapper.result == null : this.result.equals(accountResponseWrapper.result));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // With a null result the hash is 31 * 17 = 527; otherwise it is 527 plus the result's own
        // hash.
        return (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountResponseWrapper {\n");

        // StringBuilder.append(Object) writes "null" for a missing result, so toString never
        // throws here.
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
