/*
 * Lets the account join an employer by code or leave its current one, switching between a search
 * panel and a current-employer panel. onCreate shows the current-employer panel when the stored
 * account already lists an employer. The join button posts the code through
 * ManageAccountComponent.PROFILE with a progress dialog, and the leave control removes the first
 * listed employer. The two event handlers then swap the panels. After a post, the re-read account
 * decides success, not the event. A removal event always returns to the search panel.
 */
package com.lanrono.blinkandroid.activities.account;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.Employer;
import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.PostEmployerCodeServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.RemoveEmployerFromAccountServiceAction;
import com.lanrono.blinkandroid.util.PicassoUtil;
import com.lanrono.blinkandroid.util.TrackingTextWatcher;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EmployerCodeActivity extends BaseActivity {

    ProgressDialog mProgress;
    EditText mEditText;
    View mSubmitButton;
    View mCurrentEmployerContainer;
    View mRemoveEmployer;
    View mSearchEmployerContainer;
    ImageView mEmployerMainImage;

    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_employer_code, false);
        mEditText = (EditText) findViewById(R.id.employer_code_edittext);
        mSubmitButton = findViewById(R.id.button);
        mEditText.addTextChangedListener(new TrackingTextWatcher("employer_code_enter_code"));

        mSearchEmployerContainer = findViewById(R.id.search_employer_container);
        mCurrentEmployerContainer = findViewById(R.id.current_employer_container);
        mEmployerMainImage = (ImageView) findViewById(R.id.employer_main_image);
        mRemoveEmployer = findViewById(R.id.remove_employer);

        mAppSessionListener.register(this);
        GoodToolBar goodToolBar = getGoodToolBar();
        goodToolBar.setTitle(R.string.employer_code);
        goodToolBar.setBackIconEnabled(true);
        goodToolBar.setInvertColors(true);
        goodToolBar.setTitleLeft();
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //invoke service here
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow((getCurrentFocus() == null) ? null : getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // An empty code never reaches the service; the user gets a toast and the attempt
                // is tracked as invalid.
                if (TextUtils.isEmpty(mEditText.getText()))
                {
                    Toast.makeText(EmployerCodeActivity.this,"Code cannot be empty", Toast.LENGTH_SHORT).show();
                    TrackingUtils.trackEvent("Employer Code Join Clicked", "all_fields_valid", "false");
                }
                else {
                    TrackingUtils.trackEvent("Employer Code Join Clicked", "all_fields_valid", "true");
                    // A new dialog is built for each join, and the post-result handler dismisses
                    // whichever one was created last.
                    mProgress = new ProgressDialog(EmployerCodeActivity.this);
                    mProgress.setTitle("Searching for your employer");
                    mProgress.setMessage("Please wait...");
                    mProgress.show();
                    ManageAccountComponent.PROFILE.postEmployerCode(mAppController, mEditText.getText().toString());
                }
            }
        });
        Account account = getBlinkAccount();
        List<Employer> employers = account.getEmployers();
        // Only the first employer is displayed. Its image is requested with NetworkPolicy.OFFLINE,
        // so Picasso does not go to the network for it.
        if (employers != null && employers.size() > 0) {
            mCurrentEmployerContainer.setVisibility(View.VISIBLE);
            mSearchEmployerContainer.setVisibility(View.GONE);
            Picasso.get()
                    .load(employers.get(0).mainImageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(mEmployerMainImage, PicassoUtil.diskCacheCallback(getApplicationContext(), mEmployerMainImage, employers.get(0).mainImageUrl));
        }
        mRemoveEmployer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account account = getBlinkAccount();
                List<Employer> employers = account.getEmployers();
                // Returns without a request when the account has no employer list or its first
                // entry is null. The employer removed is always the first one in the list.
                if (employers == null || employers.get(0) == null)
                    return;
                ManageAccountComponent.PROFILE.removeEmployer(mAppController, employers.get(0).id);
                TrackingUtils.trackEvent("Employer Code Leave Clicked");
            }
        });
    }

    public void onEventMainThread(PostEmployerCodeServiceAction.OnPostEmployerCodeEvent event) {
        //dismiss the progress dialog
        mProgress.dismiss();
        // Success is judged by whether the account, read again after the request, now lists at
        // least one employer. Only the first one is shown.
        Account account = getBlinkAccount();
        final List<Employer> employers = account.getEmployers();
        if (employers != null && employers.size() > 0) {
            final Employer employer = employers.get(0);
            mCurrentEmployerContainer.setVisibility(View.VISIBLE);
            mSearchEmployerContainer.setVisibility(View.GONE);
            Picasso.get()
                    .load(employer.mainImageUrl)
                    .fetch(new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            Picasso.get()
                                    .load(employer.mainImageUrl)
                                    .into(mEmployerMainImage);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        } else {
            //toast the error
            BlinkApiError error = event.sn.getError();
            // Falls back to a fixed message when the response carries no error object or no
            // message.
            if (error != null && error.getErrorMessage() != null) {
                Toast.makeText(this, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Could not retrieve employers", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Switches back to the search panel for every removal event, without inspecting the event's
     * contents.
     */
    public void onEventMainThread(RemoveEmployerFromAccountServiceAction.RemoveEmployerEvent event) {
        mSearchEmployerContainer.setVisibility(View.VISIBLE);
        mCurrentEmployerContainer.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.trackView("Employer Code");
    }
}
