/*
 * A response holding the card record created from an added token.
 */
package com.lanrono.blinkandroid.json.responses;

public class AddTokenSuccess {
    public CardResponse card;
}
