/*
 * Holds three fields that a guest sign-up request carries as JSON through Moshi, under the keys
 * their annotations give: an agreements flag, an email and an invited user code. Every field is
 * nullable and nothing here validates them, so the caller must fill in whatever the receiver needs
 * before the object is serialized.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class GuestAccountSignupRequest implements Serializable {

  @Json(name = "accepts_agreements")
  private Boolean acceptsAgreements = null;

  @Json(name = "email")
  private String email = null;

  @Json(name = "invited_user_code")
  private String invitedUserCode = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GuestAccountSignupRequest guestAccountSignupRequest = (GuestAccountSignupRequest) o;
    return (this.acceptsAgreements == null ? guestAccountSignupRequest.acceptsAgreements == null
        : this.acceptsAgreements.equals(guestAccountSignupRequest.acceptsAgreements)) &&
           (this.email == null ? guestAccountSignupRequest.email == null
               : this.email.equals(guestAccountSignupRequest.email)) &&
           (this.invitedUserCode == null ? guestAccountSignupRequest.invitedUserCode == null
               : this.invitedUserCode.equals(guestAccountSignupRequest.invitedUserCode));
  }

  public Boolean getAcceptsAgreements() {
    return acceptsAgreements;
  }

  public String getEmail() {
    return email;
  }

  public String getInvitedUserCode() {
    return invitedUserCode;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (acceptsAgreements == null ? 0 : this.acceptsAgreements.hashCode());
    result = 31 * result + (email == null ? 0 : this.email.hashCode());
    result = 31 * result + (invitedUserCode == null ? 0 : this.invitedUserCode.hashCode());
    return result;
  }

  public void setAcceptsAgreements(Boolean acceptsAgreements) {
    this.acceptsAgreements = acceptsAgreements;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setInvitedUserCode(String invitedUserCode) {
    this.invitedUserCode = invitedUserCode;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("class GuestAccountSignupRequest {\n");
    sb.append("  acceptsAgreements: ")
        .append(acceptsAgreements)
        .append("\n");
    sb.append("  email: ")
        .append(email)
        .append("\n");
    sb.append("  invitedUserCode: ")
        .append(invitedUserCode)
        .append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
