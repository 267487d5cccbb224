package com.lanrono.blinkandroid.widgets.account;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrono.blinkandroid.util.CardType;
import com.stripe.android.model.CardBrand;
import com.stripe.android.view.CardNumberEditText;

/**
 * Card number field of the cart's payment entry; it tells American Express from the other networks
 * by the brand its Stripe field reads from the number's first digits. It is the payment entry's
 * card number field of the order wizard's confirm page too, which reads it as Stripe's
 * CardNumberEditText.
 */
public class CreditCardEditText extends CardNumberEditText {

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardType getCardType() {
        return getCardBrand() == CardBrand.AmericanExpress ? CardType.AMEX : CardType.OTHER;
    }
}
