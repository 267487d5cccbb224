package com.lanrono.blinkandroid.models;

import java.io.Serializable;

/**
 * The result of the address autocomplete call (searchAddressByPrefix). Its callers pass it on
 * without reading it, so it declares no fields.
 */
public class AddressSearchResult implements Serializable {
}
