package com.lanrono.blinkandroid.util;

/**
 * The card network a number typed into CreditCardEditText belongs to, as far as the payment entry
 * tells them apart: American Express cards take a four-digit CVC.
 */
public enum CardType {
    AMEX,
    OTHER
}
