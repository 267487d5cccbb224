/*
 * Collects a mobile number, a ZIP code and two consent checkboxes for the profile flow. Binding
 * gives the SMS label a red leading asterisk and underlines a link that opens an explanatory
 * dialog. It also formats the phone number during typing and hides the keyboard once five ZIP
 * characters are entered. One shared watcher, driven by both text fields and the SMS checkbox,
 * enables Next only when phone and ZIP are non-empty and the SMS box is checked or opt-out is
 * allowed. localValidate applies the same three checks with visible errors.
 */
package com.lanrono.blinkandroid.auth.pages;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.json.requests.PatchAccountRequest;
import com.lanrono.blinkandroid.json.responses.ValidationErrors;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.ColoredSpan;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

/**
 * One of the pages in the profile capture / completion flow
 */
public class ProfilePhoneZipPage extends ProfileCapturePage {

  public static final String PAGE_KEY = "flow_page_phone_zip";

  private TextView mMobilePhone;
  private TextView mZipCode;
  private CheckBox mMedInfoOptIn;
  private CheckBox mSmsOptIn;
  private TextView mMoreInfoLink;
  private View mSmsError;
  /**
   * Read by both localValidate and mPageValidateWatcher, so the two gates change together.
   */
  private boolean mAllowSmsOptOut = false; // when true, the SMS checkbox is not required

  public ProfilePhoneZipPage(BaseActivity context) {
    super(context);
  }

  @Override public String getPageKey() {
    return PAGE_KEY;
  }

  @Override public int getLayoutResId() {
    return R.layout.auth_profile_page_phone_zip;
  }

  @Override public void bindToView(View content) {
    super.bindToView(content);

    mBottombar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        progress();
      }
    });

    TextView smsText = (TextView) content.findViewById(R.id.sms_text);
    setupSmsTextColors(smsText);
    mMoreInfoLink = (TextView) content.findViewById(R.id.more_info_text);
    mMoreInfoLink.setPaintFlags(mMoreInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    mMoreInfoLink.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        TrackingUtils.trackEvent("Auth Phone Capture Info Clicked");
        CommonUtil.hideKeyboard(mContext);
        PromptDialogFragment dialog =
            PromptDialogFragment.newInstance(3453);
        dialog.setTitle(R.string.flow_why_we_need_title);
        dialog.setMessage(R.string.flow_why_we_need_body);
        dialog.setPositiveButton(R.string.got_it);
        dialog.setCancelable(true);
        dialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
          @Override public void onDialogDone(DialogInterface dialog, int which_dialog, int which) {
            // Only the positive button dismisses explicitly; since the dialog is cancelable, back
            // can also close it.
            if (which == DialogInterface.BUTTON_POSITIVE) {
              dialog.dismiss();
            }
          }
        });

        if (!dialog.isAdded()) {
          dialog.show(mContext.getFragmentManager());
        }
      }
    });

    mMobilePhone = (TextView) content.findViewById(R.id.mobile_phone_value);
    mZipCode = (TextView) content.findViewById(R.id.zip_code_value);
    mMedInfoOptIn = (CheckBox) content.findViewById(R.id.med_check);
    mSmsOptIn = (CheckBox) content.findViewById(R.id.sms_check);
    mSmsError = content.findViewById(R.id.sms_error);

    // The platform formatting watcher inserts separators as digits are typed, so the text sent by
    // createRequest can contain that formatting.
    mMobilePhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    mZipCode.addTextChangedListener(new AfterTextChangedWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // Fires again on every later change while the length stays at five or more, so edits past
        // that point keep dismissing the keyboard.
        if (s.length() >= 5) {
          CommonUtil.hideKeyboard(mContext);
        }
      }
    });
    mMobilePhone.addTextChangedListener(mPageValidateWatcher);
    mZipCode.addTextChangedListener(mPageValidateWatcher);

    mSmsOptIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrackingUtils.trackEvent("Auth SMS Opt In Checkbox",
          "Checked after clicked",
          isChecked ? "Yes" : "No");
        // No text is involved, so null is passed; the watcher reads the views directly and ignores
        // its argument.
        mPageValidateWatcher.afterTextChanged(null);
      }
    });

    mMedInfoOptIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrackingUtils.trackEvent("Auth Med Name Opt In Checkbox",
          "Checked after clicked",
          isChecked ? "Yes" : "No");
      }
    });
  }


  private void setupSmsTextColors(TextView textView) {
    String colored = "* ";
    String normal = mContext.getString(R.string.sms_check_text);
    String wholeString = colored + normal;

    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(wholeString);
    // The asterisk sits at index 0, so the span covers positions 0 to 2 and the label text after
    // it keeps its normal color.
    int coloredPos = wholeString.indexOf(colored);
    builder.setSpan(new ColoredSpan(mContext.getResources().getColor(R.color.bk_red)),
      coloredPos, coloredPos + colored.length(), 0);
    textView.setText(builder);
  }

  @Override public PatchAccountRequest createRequest() {
    PatchAccountRequest request = new PatchAccountRequest();
    // Both texts are sent as displayed; empty strings are not filtered here, only localValidate
    // rejects them.
    request.mobile_number = mMobilePhone.getText().toString();
    request.zip_code = mZipCode.getText().toString();
    request.sms_opt_in = mSmsOptIn.isChecked();
    request.med_info_opt_in = mMedInfoOptIn.isChecked();
    return request;
  }

  @Override public void setServerValidationErrors(ValidationErrors errors) {
    mMobilePhone.setError(errors.mobile_number);
    mZipCode.setError(errors.zip_code);
  }

  @Override public boolean localValidate() {
    boolean result = true;
    if (TextUtils.isEmpty(mMobilePhone.getText().toString())) {
      result = false;
      mMobilePhone.setError(mContext.getString(R.string.phone_number_error));
    }
    else {
      mMobilePhone.setError(null);
    }
    if (TextUtils.isEmpty(mZipCode.getText().toString())) {
      result = false;
      mZipCode.setError(mContext.getString(R.string.zip_code_empty_error));
    }
    else {
      mZipCode.setError(null);
    }
    // With opt-out disallowed, an unchecked SMS box fails validation and shows both the checkbox
    // error and the separate sms_error view.
    if (!mSmsOptIn.isChecked() && !mAllowSmsOptOut) {
      result = false;
      mSmsOptIn.setError(mContext.getResources().getString(R.string.sms_opt_in_error));
      mSmsError.setVisibility(View.VISIBLE);
    }
    else {
      mSmsOptIn.setError(null);
      mSmsError.setVisibility(View.GONE);
    }
    return result;
  }

  /**
   * Unlike localValidate, this only toggles Next and sets no errors, so error messages come only
   * from localValidate.
   */
  AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
    @Override public void afterTextChanged(Editable s) {
      if (TextUtils.isEmpty(mMobilePhone.getText().toString())
          || TextUtils.isEmpty(mZipCode.getText().toString())
          || (!mSmsOptIn.isChecked() && !mAllowSmsOptOut)) {
        // en/disable "Next" button
        activateProgressAction(false);
      }
      else {
        activateProgressAction(true);
      }
    }
  };
}
