package com.lanrono.blinkandroid.db.models;

/**
 * Column name constants for Account. They must match the names in the creation query and the
 * ContentValues keys used by Account$Adapter and Account$Container. The foreign-key constant names
 * the column that holds the linked card's local id.
 */
public final class Account$Table {
  /**
   * Table Name
   */
  public static final String TABLE_NAME = "Account";

  /**
   * Column for {@link Account#userId}
   */
  public static final String USERID = "userId";

  /**
   * Column for {@link Account#dob}
   */
  public static final String DOB = "dob";

  /**
   * Column for {@link Account#zipCode}
   */
  public static final String ZIPCODE = "zipCode";

  /**
   * Column for {@link Account#canPurchase}
   */
  public static final String CANPURCHASE = "canPurchase";

  /**
   * Column for {@link Account#email}
   */
  public static final String EMAIL = "email";

  /**
   * Column for {@link Account#firstName}
   */
  public static final String FIRSTNAME = "firstName";

  /**
   * Column for {@link Account#lastName}
   */
  public static final String LASTNAME = "lastName";

  /**
   * Column for {@link Account#state}
   */
  public static final String STATE = "state";

  /**
   * Column for {@link Account#mobileNumber}
   */
  public static final String MOBILENUMBER = "mobileNumber";

  /**
   * Column for {@link Account#gender}
   */
  public static final String GENDER = "gender";

  /**
   * Column for {@link Account#isPhantom}
   */
  public static final String ISPHANTOM = "isPhantom";

  /**
   * Column for {@link Account#inviteCode}
   */
  public static final String INVITECODE = "inviteCode";

  /**
   * Column for {@link Account#availableBalance}
   */
  public static final String AVAILABLEBALANCE = "availableBalance";

  /**
   * Column for {@link Account#currentBalance}
   */
  public static final String CURRENTBALANCE = "currentBalance";

  /**
   * Column for {@link Account#disclaimerDisposition}
   */
  public static final String DISCLAIMERDISPOSITION = "disclaimerDisposition";

  /**
   * Column for {@link Account#smsOptIn}
   */
  public static final String SMSOPTIN = "smsOptIn";

  /**
   * Column for {@link Account#medInfoOptIn}
   */
  public static final String MEDINFOOPTIN = "medInfoOptIn";

  /**
   * Foreign key column for {@link Account#blinkCard}
   */
  public static final String BLINKCARD_BLINK_CARD_LOCAL_ID = "blink_card_local_id";
}
