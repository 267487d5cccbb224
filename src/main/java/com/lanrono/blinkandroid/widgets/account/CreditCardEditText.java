package com.lanrono.blinkandroid.widgets.account;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrono.blinkandroid.util.CardType;
import com.stripe.android.view.CardNumberEditText;

/**
 * Card number field of the cart's payment entry; it tells the card's network from the number's
 * first digits (34 or 37: American Express). It is the payment entry's card number field of the
 * order wizard's confirm page too, which reads it as Stripe's CardNumberEditText.
 */
public class CreditCardEditText extends CardNumberEditText {

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardType getCardType() {
        String number = getText().toString().replace(" ", "");
        return number.startsWith("34") || number.startsWith("37") ? CardType.AMEX : CardType.OTHER;
    }
}
