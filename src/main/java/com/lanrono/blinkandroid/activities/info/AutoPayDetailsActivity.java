/*
 * Shows a static autopay details layout under a red-themed toolbar whose title comes from a string
 * resource.
 */
package com.lanrono.blinkandroid.activities.info;

import android.os.Bundle;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.GoodToolBar;

public class AutoPayDetailsActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_autopay_details, false);
        GoodToolBar goodToolBar = getGoodToolBar();
        goodToolBar.setRedTheme(getString(R.string.auto_details_title));
    }
}
