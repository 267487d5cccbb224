/*
 * Binds five address fields from view_user_address, fills them from a NetworkAddress and checks
 * them. setListener starts the chain: the entered text goes to validateAddress, and the first
 * suggestion is compared with the entry. Then either the entry or a suggestion the user picks in
 * AddressSelectionDialog is saved through updateAccountAddress and set on CartManager. Every later
 * callback reads the listener field, which setListener assigns before any call starts.
 */
package com.lanrono.blinkandroid.widgets.views.useradress;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress;
import com.lanrono.blinkandroid.cvo.network.location.VerifiedAddress;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.ui.cart.AddressSelectionCallback;
import com.lanrono.blinkandroid.ui.cart.AddressSelectionDialog;

import java.util.List;

/**
 * The user's address form (written from its caller, the order wizard's DeliveryAddressPage): it
 * shows the current address, and once a listener is set it verifies the address entered, lets the
 * user pick one of the verified suggestions when it doesn't match them, saves the address on the
 * account and makes it the cart's delivery address.
 */
public class UserAddressView extends LinearLayout {

    /**
     * Cancel comes only from the suggestion dialog; errors come from either the verify call or the
     * save call.
     */
    public interface Listener {
        void onCancel();

        void onSuccess(NetworkAddress result);

        void onError(Throwable e);
    }

    private EditText address1;
    private EditText address2;
    private EditText city;
    private EditText state;
    private EditText zip;
    private Listener listener;

    public UserAddressView(Context context) {
        this(context, null);
    }

    public UserAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_user_address, this);
        address1 = findViewById(R.id.address_line_1);
        address2 = findViewById(R.id.address_line_2);
        city = findViewById(R.id.address_city);
        state = findViewById(R.id.address_state);
        zip = findViewById(R.id.address_zip);
    }

    public void setCurrentAddress(NetworkAddress address) {
        // A null address empties all five fields.
        address1.setText(address == null ? null : address.getAddress1());
        address2.setText(address == null ? null : address.getAddress2());
        city.setText(address == null ? null : address.getCity());
        state.setText(address == null ? null : address.getState());
        zip.setText(address == null ? null : address.getZipCode());
    }

    /** All but the second line are needed. */
    public boolean isValid() {
        // Each field is trimmed first, so one holding only spaces counts as empty.
        return !isEmpty(address1) && !isEmpty(city) && !isEmpty(state) && !isEmpty(zip);
    }

    /** Clears the errors shown on the fields. */
    public void reset() {
        for (EditText field : new EditText[]{address1, address2, city, state, zip}) {
            field.setError(null);
        }
    }

    /** Verifies and saves the address entered; the listener is told how it ends. */
    public void setListener(Listener listener) {
        this.listener = listener;
        // Blank fields become null through text(), so an empty second line is sent as null.
        NetworkAddress entered = new NetworkAddress(text(address1), text(address2), text(city), text(state),
                text(zip), true, null, null);
        // Only the first line, city and state are sent for verification; the zip takes part only
        // in matches.
        ApiManager.get().validateAddress(entered.getAddress1(), entered.getCity(), entered.getState())
                .subscribe(result -> {
                    List<VerifiedAddress> suggestions = result.getResults();
                    // Only the first suggestion is compared: "12 main st" against "12 Main St",
                    // with equal city, state and zip, saves the entry as typed without asking.
                    if (suggestions == null || suggestions.isEmpty() || matches(entered, suggestions.get(0))) {
                        save(entered);
                    } else {
                        chooseSuggestion(entered, suggestions);
                    }
                }, listener::onError);
    }

    private void chooseSuggestion(NetworkAddress entered, List<VerifiedAddress> suggestions) {
        AddressSelectionDialog dialog = AddressSelectionDialog.Companion.newInstance("Delivery Address", entered,
                suggestions, new AddressSelectionCallback() {
                    @Override
                    public void onSelectOption(VerifiedAddress address) {
                        // The picked suggestion supplies street, city, state and zip, while the
                        // user's own second line is kept.
                        save(new NetworkAddress(address.getStreet(), entered.getAddress2(), address.getCity(),
                                address.getState(), address.getZipCode(), true, null, null));
                    }

                    @Override
                    public void onCancelSelection() {
                        listener.onCancel();
                    }
                });
        // The view's context must be a FragmentActivity for this cast to hold.
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "address_selection");
    }

    private void save(NetworkAddress address) {
        // The address the server returns, not the one sent, goes to the cart and to the listener.
        ApiManager.get().updateAccountAddress(address).subscribe(saved -> {
            CartManager.get().setDeliveryAddress(saved);
            listener.onSuccess(saved);
        }, listener::onError);
    }

    private static boolean matches(NetworkAddress entered, VerifiedAddress verified) {
        return equal(entered.getAddress1(), verified.getStreet()) && equal(entered.getCity(), verified.getCity())
                && equal(entered.getState(), verified.getState()) && equal(entered.getZipCode(), verified.getZipCode());
    }

    private static boolean equal(String a, String b) {
        // Null equals only null; otherwise case is ignored, so "ca" matches "CA".
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    private static String text(EditText field) {
        String value = field.getText().toString().trim();
        // Blank input maps to null, so an empty entry field matches a null verified value in
        // equal.
        return value.isEmpty() ? null : value;
    }

    private static boolean isEmpty(EditText field) {
        return TextUtils.isEmpty(field.getText().toString().trim());
    }
}
