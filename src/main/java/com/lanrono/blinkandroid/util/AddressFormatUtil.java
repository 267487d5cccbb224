/*
 * Builds one-line or two-line address strings from several address models for delivery, pharmacy
 * and provider display. Each method joins street, city and state with commas and puts a space
 * before the zip. The pharmacy and provider variants return null for null input, while the
 * delivery variants expect a non-null address.
 */
package com.lanrono.blinkandroid.util;

import android.text.TextUtils;

import com.lanrono.blinkandroid.db.models.v2.Address;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation;
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress;
import com.lanrono.blinkandroid.models.Provider;

/**
 * Common place for address formatting.
 */

public class AddressFormatUtil {

  /**
   * The private constructor prevents instances outside this class.
   */
  private AddressFormatUtil() {
  }

  public static String formatDeliveryAddressForDeliveryPage(NetworkAddress address) {
    // The second address line is left out here, and any null part is appended as the text "null".
    return address.getAddress1() +
      ", " + address.getCity() +
      ", " + address.getState() +
      " " + address.getZipCode();
  }

  public static String formatDeliveryAddress(NetworkAddress address) {
    return formatDeliveryAddress(address, true);
  }

  public static String formatDeliveryAddress(NetworkAddress address, boolean newline) {
    StringBuilder sb = new StringBuilder();

    sb.append(address.getAddress1());
    // Address2 is added only when non-empty, so an empty second line leaves no stray comma.
    if (!TextUtils.isEmpty(address.getAddress2()))
      sb.append(", ").append(address.getAddress2());
    // newline true puts city, state and zip on a second line; false keeps the whole address on one
    // comma-separated line.
    if (newline) {
      sb.append("\n");
    } else {
      sb.append(", ");
    }
    sb.append(address.getCity())
      .append(", ")
      .append(address.getState())
      .append(" ")
      .append(address.getZipCode());

    return sb.toString();
  }

  public static String getPharmacyLocationString(Address address) {
    if (address == null)
      return null;

    return address.street1 +
      ", " + address.city +
      ", " + address.state +
      " " + address.zipCode;
  }

  public static String getPharmacyLocationString(com.lanrono.blinkandroid.cvo.core.pharmacy.V2NetworkAddress address) {
    if (address == null)
      return null;

    return address.getStreet1() +
      ", " + address.getCity() +
      ", " + address.getState() +
      " " + address.getZipCode();
  }

  public static String getPharmacyLocationString(V2PharmacyLocation in) {
    if (in == null || in.address == null)
      return null;

    // Hands off to the Address overload once both the location and its address are known to be
    // non-null.
    return getPharmacyLocationString(in.address);
  }

  public static String getProviderLocationString(Provider provider) {
    if (provider == null)
      return null;

    StringBuilder s = new StringBuilder();
    s.append(provider.getAddress1());
    s.append(", ");
    // The comma after address1 is always written; address2 and its own comma follow only when
    // present.
    if (!TextUtils.isEmpty(provider.getAddress2())) {
      s.append(provider.getAddress2());
      s.append(", ");
    }
    s.append(provider.getCity());
    s.append(", ");
    s.append(provider.getState());
    s.append(" ");
    s.append(provider.getZip());
    return s.toString();
  }

}
