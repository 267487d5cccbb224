/*
 * Moshi fills the six private fields from their annotated keys. There are getters but no setters,
 * and any part the server left out reads as null.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.account.AccountResponse;
import com.lanrono.blinkandroid.cvo.network.account.BackendSession;
import com.lanrono.blinkandroid.cvo.network.account.BlinkCard;
import com.lanrono.blinkandroid.cvo.network.account.Experiment;
import com.lanrono.blinkandroid.cvo.network.account.UserStats;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the legacy login and refresh calls send it: the account with its
 * pharmacy, card, stats, session and experiments.
 */
public class UserResponse implements Serializable {
  @Json(name = "account")
  private AccountResponse account = null;

  @Json(name = "blink_card")
  private BlinkCard blinkCard = null;

  /**
   * This uses the Pharmacy model from this package, while the account, card, stats, session and
   * experiments use types from the cvo.network.account package.
   */
  @Json(name = "pharmacy")
  private Pharmacy pharmacy = null;

  @Json(name = "stats")
  private UserStats stats = null;

  @Json(name = "session")
  private BackendSession session = null;

  /**
   * Null, not empty, when the key is absent.
   */
  @Json(name = "experiments")
  private List<Experiment> experiments = null;

  public AccountResponse getAccount() {
    return account;
  }

  public BlinkCard getBlinkCard() {
    return blinkCard;
  }

  public Pharmacy getPharmacy() {
    return pharmacy;
  }

  public UserStats getStats() {
    return stats;
  }

  public BackendSession getSession() {
    return session;
  }

  public List<Experiment> getExperiments() {
    return experiments;
  }
}
