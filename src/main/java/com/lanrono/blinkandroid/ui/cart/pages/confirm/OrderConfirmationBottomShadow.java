/*
 * A static confirmation row that only inflates the cart bottom-shadow layout and binds no data.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;

public class OrderConfirmationBottomShadow extends OrderConfirmationSimpleItem
{
    public OrderConfirmationBottomShadow( final ConfirmOrderPresenter presenter )
    {
        super( presenter, R.layout.row_cart_bottom_shadow );
    }
}
