/*
 * Holds one auth field's text and error apart from the views that display them, so several holders
 * can take turns on the same EditText and label. bindTo writes the value into the field and shows
 * either the error, in the error colour, or the remembered original label; onValidation captures
 * the field text and the new error before binding. The label text and colour come only from
 * readInitialValues and are not parcelled.
 */
package com.lanrono.blinkandroid.widgets.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;

public class AuthUiField implements Parcelable {

    /**
     * Neither field is set to null by this class, and an empty error means no error.
     */
    private String
            mValue = "",
            mError = "";
    private CharSequence
            mOriginalLabel;
    /**
     * Holds 0 until readInitialValues runs.
     */
    private int
            mOriginalLabelColor;
    public AuthUiField() {
    }

    /**
     * Reads in the same order that writeToParcel writes: value, then error.
     */
    private AuthUiField(Parcel in) {
        mValue = in.readString();
        mError = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mValue);
        dest.writeString(mError);
    }

    public static final Parcelable.Creator<AuthUiField> CREATOR = new Parcelable.Creator<AuthUiField>() {
        public AuthUiField createFromParcel(Parcel in) {
            return new AuthUiField(in);
        }

        public AuthUiField[] newArray(int size) {
            return new AuthUiField[size];
        }
    };

    public void onValidation(TextView label, EditText field ,String validationResult) {
        setValue(field);
        setError(validationResult);
        bindTo(label, field);
    }
    /**
     * remember the original text and colour of the label
     *
     * @param label
     */
    public void readInitialValues(TextView label) {
        mOriginalLabel = label.getText();
        mOriginalLabelColor = label.getCurrentTextColor();
    }

    public void setValue(EditText value) {
        this.mValue = value.getText().toString();
    }

    public String getValue() {
        return mValue;
    }



    public void setError(String error) {
        // null means no error
        this.mError = error == null ? "" : error;
    }

    /**
     * value may be null, in which case only the label is updated.
     */
    public void bindTo(TextView label, EditText value) {
        if (value != null) {
            value.setText(this.mValue);
        }

        if (TextUtils.isEmpty(this.mError)) {
            label.setText(mOriginalLabel);
            label.setTextColor(mOriginalLabelColor);
        } else {
            label.setText(mError);
            label.setTextColor(label.getResources().getColor(R.color.textfield_error));
        }
    }

}
