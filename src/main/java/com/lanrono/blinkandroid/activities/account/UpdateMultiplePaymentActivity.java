/*
 * Shows the account's saved payment cards as a list that ends in one "add" row. The user can tap a
 * card to make it the default, or tap the add row to open the payment form. When the activity is
 * launched with the delete extra, the user can also switch into an edit mode that shows delete
 * buttons. Each resume first fills the list from the locally stored account and then asks the
 * profile component to refresh payment methods; the get-payment-methods event rebuilds the list
 * from the account again. A delete is only a request: the delete event removes the matching row
 * and local card model, shows any server error, and refreshes again. The adapter reads the
 * activity's mEditMode flag on every bind, so switching modes only needs a full redraw.
 */
package com.lanrono.blinkandroid.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.DeletePaymentMethodServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetPaymentMethodsServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.ToolBarAction;

import java.util.ArrayList;
import java.util.List;

public class UpdateMultiplePaymentActivity extends BaseActivity {

    /**
     * View-type codes returned by getItemViewType. Both onCreateViewHolder and onBindViewHolder
     * switch on them, so a new row type needs a case in each.
     */
    private static final int TYPE_PAYMENT = 0;
    private static final int TYPE_ADD = 1;
    /**
     * Boolean intent extra that defaults to false. Only when it is true does the toolbar get the
     * Edit/Done action, so without it edit mode can never be entered and delete buttons stay
     * invisible.
     */
    public static final String EXTRA_ALLOW_DELETE = "allow_delete";

    PaymentCardAdapter mAdapter;
    RecyclerView mRecyclerView;
    TextView mEditModeView;

    boolean mAllowDelete = false;
    /**
     * Flipped by each tap of the toolbar action. Read in onBindViewHolder to choose whether a card
     * row shows its selector or its delete button.
     */
    boolean mEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base call receives the layout, so it must come before the recycler_view lookup
        // below.
        super.onCreate(savedInstanceState, R.layout.activity_update_multiple_payment, true);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new PaymentCardAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAppSessionListener.register(this);

        GoodToolBar tb = getGoodToolBar();
        tb.setTitle(R.string.select_payment_method);
        tb.setBackIconEnabled(true);
        tb.setInvertColors(true);
        tb.setTitleLeft();

        mAllowDelete = getIntent().getBooleanExtra(EXTRA_ALLOW_DELETE, false);

        if (mAllowDelete) {
            // mEditModeView is assigned only here. changeMode, its only user, is reached only from
            // this action, so it never sees the field null.
            mEditModeView = tb.addTextActionItem(new ToolBarAction.ToolBarTextAction(R.string.edit) {
                @Override
                public void onClick(TextView view) {
                    mEditMode = !mEditMode;
                    changeMode(mEditMode);
                }
            }, ContextCompat.getColor(getApplicationContext(), R.color.bk_red));
        }

    }

    /**
     * Relabels the action to Done or Edit, then redraws every row so each bind picks up the new
     * mode.
     */
    private void changeMode(boolean editMode) {
        mEditModeView.setText(editMode ? getString(R.string.done) : getString(R.string.edit));
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();

        TrackingUtils.trackView("Manage Payments");

        // Shows the cached cards straight away. With no account the previous list stays, which at
        // first is empty and has no add row either.
        Account account = getBlinkAccount();
        if (null != account) {
            List<PaymentCard> paymentCards = account.getPaymentCards();
            mAdapter.swapCursor(getCursor(paymentCards));
        }

        // Asks for fresh payment methods; the result comes back as GetPaymentMethodsEvent, handled
        // below.
        ManageAccountComponent.PROFILE.getPaymentMethods(mAppController);

    }

    /**
     * Builds one row per card in list order plus exactly one add row at the end. For example, 2
     * cards give 3 rows: positions 0 and 1 are cards and position 2 is the add row. An empty list
     * gives only the add row. A null list throws in the for-each loop.
     */
    private ArrayList<CardListItem> getCursor(List<PaymentCard> paymentCards) {
        ArrayList<CardListItem> data = new ArrayList<>();
        for (PaymentCard paymentCard : paymentCards) {
            data.add(new CardListItem(TYPE_PAYMENT, paymentCard));
        }
        data.add(new CardListItem(TYPE_ADD, null));
        return data;
    }

    /**
     * Rebuilds from the stored account rather than from the event's contents.
     */
    public void onEventMainThread(GetPaymentMethodsServiceAction.GetPaymentMethodsEvent event) {
        SLog.i("GetPaymentMethodsEvent");

        Account account = getBlinkAccount();
        if (null != account) {
            List<PaymentCard> paymentCards = account.getPaymentCards();
            mAdapter.swapCursor(getCursor(paymentCards));
        }

    }

    public void onEventMainThread(DeletePaymentMethodServiceAction.DeletePaymentMethodEvent event) {
        SLog.i("DeletePaymentMethod");

        // A null or empty cardId skips the local removal, but the error check and refresh below
        // still run.
        if (!TextUtils.isEmpty(event.cardId)) {
            mAdapter.deleteCard(event.cardId);
        }

        // If event.sn or its error is null, the resulting exception is swallowed and no toast is
        // shown.
        try {
            BlinkApiError apiError = event.sn.getError();
            String error = apiError.getErrorMessage();
            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored){};

        // Refreshes whether or not the delete succeeded, so the list ends up matching the server.
        ManageAccountComponent.PROFILE.getPaymentMethods(mAppController);
    }



    public class PaymentCardAdapter extends RecyclerView.Adapter<PaymentCardAdapter.ViewHolder> {

        /**
         * Starts empty so the count is 0 before the first swap.
         */
        private ArrayList<CardListItem> mData = new ArrayList<>();

        /**
         * Holds the given list itself instead of a copy, then redraws every row.
         */
        public void swapCursor(ArrayList<CardListItem> data) {
            this.mData = data;
            this.notifyDataSetChanged();
        }

        /**
         * Tracks the event even when nothing matches. The add row is skipped because its
         * paymentCard is null. The break right after remove ends the for-each loop before it reads
         * the changed list again, so only the first matching row is removed.
         */
        public void deleteCard(String id) {
            TrackingUtils.trackEvent("Payments Delete Clicked");
            for (CardListItem cardListItem : mData) {
                if (null != cardListItem.paymentCard && cardListItem.paymentCard.id.equals(id)) {

                    cardListItem.paymentCard.delete();
                    mData.remove(cardListItem);
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View view) {
                super(view);
            }
        }

        public class PaymentCardViewHolder extends ViewHolder {

            public final ImageView selector;
            public final ImageView cardBrandImage;
            public final TextView cardNumberText;
            public final View deleteButton;
            public final TextView expDateText;

            public PaymentCardViewHolder(View view) {
                super(view);
                selector = (ImageView) view.findViewById(R.id.selector);
                cardBrandImage = (ImageView) view.findViewById(R.id.credit_card_image);
                cardNumberText = (TextView) view.findViewById(R.id.card_info);
                deleteButton = view.findViewById(R.id.delete);
                expDateText = (TextView) view.findViewById(R.id.exp_date);
            }
        }

        public class AddPaymentViewHolder extends ViewHolder {
            public AddPaymentViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Inflates a layout for the view type; any other type returns null.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            switch (viewType) {

                case TYPE_PAYMENT:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_payment_card, parent, false);
                    return new PaymentCardViewHolder(v);

                case TYPE_ADD:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_add_payment, parent, false);
                    return new AddPaymentViewHolder(v);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            int viewType = holder.getItemViewType();
            final CardListItem item = mData.get(position);

            switch (viewType) {
                case TYPE_PAYMENT:
                    PaymentCardViewHolder paymentCardViewHolder = (PaymentCardViewHolder) holder;

                    // Picks the brand logo by exact, case-sensitive string match. An unknown brand
                    // clears the image so a recycled row does not keep the previous card's logo.
                    String cardType = item.paymentCard.brand;
                    if ("Visa".equals(cardType)) {
                        paymentCardViewHolder.cardBrandImage.setImageDrawable(ContextCompat.getDrawable(UpdateMultiplePaymentActivity.this, R.drawable.credit_visa));
                    } else if ("American Express".equals(cardType)) {
                        paymentCardViewHolder.cardBrandImage.setImageDrawable(ContextCompat.getDrawable(UpdateMultiplePaymentActivity.this, R.drawable.credit_americanexpress));
                    } else if ("Discover".equals(cardType)) {
                        paymentCardViewHolder.cardBrandImage.setImageDrawable(ContextCompat.getDrawable(UpdateMultiplePaymentActivity.this, R.drawable.credit_discover));
                    } else if ("MasterCard".equals(cardType)) {
                        paymentCardViewHolder.cardBrandImage.setImageDrawable(ContextCompat.getDrawable(UpdateMultiplePaymentActivity.this, R.drawable.credit_mastercard));
                    } else if ("JCB".equals(cardType)) {
                        paymentCardViewHolder.cardBrandImage.setImageDrawable(ContextCompat.getDrawable(UpdateMultiplePaymentActivity.this, R.drawable.credit_jcb));
                    } else if ("Diners Club".equals(cardType)) {
                        paymentCardViewHolder.cardBrandImage.setImageDrawable(ContextCompat.getDrawable(UpdateMultiplePaymentActivity.this, R.drawable.credit_dinersclub));
                    } else {
                        paymentCardViewHolder.cardBrandImage.setImageDrawable(null);
                    }

                    // Four bullet characters, a space, then the last four digits.
                    paymentCardViewHolder.cardNumberText.setText("\u2022\u2022\u2022\u2022 " + item.paymentCard.lastFour);
                    // Joins the stored month and year with a slash and no other formatting.
                    paymentCardViewHolder.expDateText.setText(item.paymentCard.expirationMonth + "/" + item.paymentCard.expirationYear);
                    // Every card in the list is cleared and saved before this one is set and
                    // saved. That leaves exactly one local default before the server request, and
                    // the redraw moves the selector.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackingUtils.trackEvent("Payments Set Default Clicked");
                            for (CardListItem cardListItem : mData) {
                                if (null != cardListItem.paymentCard) {
                                    cardListItem.paymentCard.isDefault = false;
                                    cardListItem.paymentCard.save();
                                }
                            }
                            item.paymentCard.isDefault = true;
                            item.paymentCard.save();
                            notifyDataSetChanged();

                            ManageAccountComponent.PROFILE.setDefaultPayment(mAppController, item.paymentCard.id);
                        }
                    });


                    // Only sends the request; the row disappears when DeletePaymentMethodEvent
                    // arrives.
                    paymentCardViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ManageAccountComponent.PROFILE.deletePaymentMethod(mAppController, item.paymentCard.id);
                        }
                    });

                    paymentCardViewHolder.selector.setSelected(item.paymentCard.isDefault);
                    // In edit mode the delete button shows and the selector hides, otherwise the
                    // reverse. INVISIBLE keeps both in the layout, so the row does not shift when
                    // the mode changes.
                    paymentCardViewHolder.deleteButton.setVisibility(mEditMode ? View.VISIBLE : View.INVISIBLE);
                    paymentCardViewHolder.selector.setVisibility(mEditMode ? View.INVISIBLE : View.VISIBLE);

                    break;

                case TYPE_ADD:

                    // Opens the profile screen in payment mode.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackingUtils.trackEvent("Payments Add New Clicked");
                            Intent paymentIntent =
                                    new Intent(UpdateMultiplePaymentActivity.this, UpdateProfileInformationActivity.class);

                            // check to see if we came here from the settings screen and pass that along
                            boolean fromSettings = false;
                            // Missing extras leave fromSettings false; this passes on whether this
                            // screen was opened from settings.
                            if (getIntent() != null && getIntent().getExtras() != null) {

                                fromSettings = getIntent().getExtras().getBoolean(UpdateProfileInformationActivity.EXTRA_COMING_FROM_SETTINGS);
                            }
                            paymentIntent.putExtra(UpdateProfileInformationActivity.LAUNCH_MODE_PAYMENT, true);
                            paymentIntent.putExtra(UpdateProfileInformationActivity.EXTRA_COMING_FROM_SETTINGS, fromSettings);
                            startActivity(paymentIntent);
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Treats a null list, which only swapCursor can set, as empty.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the row itself, so the trailing add row gets the add layout.
            return mData.get(position).type;
        }
    }

    /**
     * One list row: paymentCard is null for the add row and set for every card row.
     */
    public class CardListItem {

        public final int type;
        public final PaymentCard paymentCard;

        public CardListItem(int type, PaymentCard paymentCard) {
            this.type = type;
            this.paymentCard = paymentCard;
        }
    }

}
