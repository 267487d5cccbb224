/*
 * Shows the activity_authentication layout through the base class's createWithLayout, passing
 * false as its third argument, and adds no behavior of its own.
 */
package com.lanrono.blinkandroid.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity;

public class AuthenticatorCreateAccountActivity extends BaseActivity {


    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.createWithLayout(savedInstanceState, R.layout.activity_authentication, false);
    }
}
