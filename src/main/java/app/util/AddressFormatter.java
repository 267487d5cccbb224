/*
 * Turns address records of several types into display strings. formatAddress and
 * formatStoredAddress pass their fields to joinAddress, which skips empty parts and can move city,
 * state and zip to a second line. formatNetworkAddress and formatAddressRecord use joinAddressLine
 * to build a single line of street, city, state and zip, and return null for a null record.
 */
package app.util;

import android.text.TextUtils;

import com.lanrono.blinkandroid.core.reverie.common.Address;
import com.lanrono.blinkandroid.cvo.core.pharmacy.V2NetworkAddress;

import app.order2.ReverieAddress;

public class AddressFormatter {

  public static String formatAddress(Address address, boolean multiLine) {
    return joinAddress(address.getAddress1(), address.getAddress2(), address.getCity(), address.getState(), address.getZipCode(), multiLine);
  }

  public static String formatStoredAddress(ReverieAddress address, boolean multiLine) {
    return joinAddress(address.getStreet1(), address.getStreet2(), address.getCity(), address.getState(), address.getZip(), multiLine);
  }

  /**
   * The second street part is appended only when the first is present. For example, parts "A",
   * "B", "C", "S" and "Z" give "A, B, C, S Z" on one line, or "A, B" then "C, S Z" on two lines.
   */
  public static String joinAddress(String address1, String address2, String city, String state, String zipCode, boolean multiLine) {
    StringBuilder addressBuilder = new StringBuilder();
    if (!TextUtils.isEmpty(address1)) {
      addressBuilder.append(address1);
      if (!TextUtils.isEmpty(address2)) {
        addressBuilder.append(", ").append(address2);
      }
    }

    // Multi-line puts city, state and zip on a second line; otherwise all stays on one line.
    addressBuilder.append(multiLine ? "\n" : ", ");

    if (!TextUtils.isEmpty(city)) {
      addressBuilder.append(city)
          .append(", ");
    }

    if (!TextUtils.isEmpty(state)) {
      addressBuilder.append(state);
    }

    if (!TextUtils.isEmpty(zipCode)) {
      addressBuilder.append(" ").append(zipCode);
    }
    return addressBuilder.toString();
  }

  public static String formatNetworkAddress(V2NetworkAddress v2NetworkAddress) {
    if (v2NetworkAddress == null){
      return null;
    }

    return joinAddressLine(v2NetworkAddress.getStreet1(), v2NetworkAddress.getCity(), v2NetworkAddress.getState(), v2NetworkAddress.getZipCode());
  }

  /**
   * Joins all four values without checking for empty ones, so every separator is always present.
   */
  public static String joinAddressLine(String address, String city, String state, String zip) {
    return address + ", "
               + city + ", "
               + state + " "
               + zip;
  }

  public static String formatAddressRecord(app.address.Address record) {
    if (record == null){
      return null;
    }

    return joinAddressLine(record.getAddress1(), record.getCity(), record.getState(), record.getZipCode());
  }
}
