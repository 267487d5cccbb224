/*
 * Connects the reminder holder's text field to its view for ButterKnife. The constructor finds the
 * required view by id and assigns it to the holder. unbind clears both that field and the stored
 * target.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class OrderConfirmationReminderItem$ReminderHolder_ViewBinding implements Unbinder
{
    private OrderConfirmationReminderItem.ReminderHolder target;

    @UiThread
    public OrderConfirmationReminderItem$ReminderHolder_ViewBinding( OrderConfirmationReminderItem.ReminderHolder target,
            View source )
    {
        this.target = target;

        // ButterKnife's required lookup fails with an exception if the id is missing or the view
        // is not a TextView.
        target.mReminderText = Utils.findRequiredViewAsType( source, R.id.reminder_text, "field 'mReminderText'", TextView.class );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        OrderConfirmationReminderItem.ReminderHolder target = this.target;
        // A second call to unbind throws, because the first call cleared target below.
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.mReminderText = null;
    }
}
