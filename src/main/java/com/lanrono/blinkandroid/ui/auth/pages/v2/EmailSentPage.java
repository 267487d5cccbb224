/*
 * Tells the user a claim email was sent to the address passed in the arguments, and shows bottom
 * bar text with one colored part. Submitting validates the page at once. On each resume, a pending
 * password reset token in the account manager is copied into password and cleared there, and a
 * click on the bottom bar is posted.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.util.HandlerUtils;
import com.lanrono.blinkandroid.widgets.ColoredClickableSpan;

/**
 * shown in the auth process after the guest claim email was sent
 */
public class EmailSentPage extends BaseAccountWizardPage {

    private String email;

    /**
     * Filled from the account manager's reset token in onResume; null until a token arrives.
     */
    private String password;

    @BindView(R.id.email_sent_description)
    TextView mEmailSent;

    /**
     * Formats the enter-password string into the return-to-login template and colors that part
     * blue where indexOf finds it.
     */
    private void setupBottomBar() {

        // mBottombar comes from the base page and is cast here, so this layout's bottom bar has to
        // be a TextView.
        final TextView textView = (TextView) this.mBottombar;

        textView.setHighlightColor(Color.TRANSPARENT);
        String link1 = getString(R.string.flow_claim_guest_enter_password);
        String text = getString(R.string.flow_claim_guest_return_to_login, link1);

        final SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);

        int start = text.indexOf(link1);

        sb.setSpan(
                new ColoredClickableSpan(getResources().getColor(R.color.bk_blue)),
                start,
                start + link1.length(),
                0);

        textView.setText(sb);
    }



    public String getPassword() {
        return password;
    }

    @Override
    public int getLayoutId() {
        return R.layout.auth_page_email_sent_interim;
    }

    @Override
    public String getPageName() {
        return "flow_page_email_sent";
    }

    @Override
    public String getPageTitle() {
        return "Auth Claim Guest Email Sent";
    }

    @Override
    protected void setupViews() {
        this.email = getArguments().getString("email");
        mEmailSent.setText(getString(R.string.flow_check_email_description_interim, email));
        setupBottomBar();
    }

    @Override
    public void showValidationErrors(AccountValidationError accountValidationError) {}

    @Override
    protected void loadData(PageCallback callback) {
        // There is nothing to fetch, so submitting validates the page right away.
        callback.onPageValidated(this);
    }



    @Override
    protected boolean isFormValid() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // take over the pending new password, if one is set
        final String pendingPassword = accountApi.getPasswordResetToken();
        // A null or empty token skips the whole block, and clearing the token before it is used
        // keeps a later resume from repeating the click for the same token.
        if (!TextUtils.isEmpty(pendingPassword)) {
            // clear out the pending password now that we have it
            accountApi.setPasswordResetToken(null);
            this.password = pendingPassword;

            // post the bottom bar click to the main thread
            HandlerUtils.getUiHandler().post(() ->
            {
                mBottombar.callOnClick();
            });
        }
    }

    @Override
    protected boolean canSubmit() {
        return true;
    }

    public String getEmail() {
        return email;
    }
}
