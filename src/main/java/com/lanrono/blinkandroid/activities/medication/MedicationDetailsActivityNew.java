/*
 * An activity whose onCreate only calls an empty private initializer and whose onResume only
 * defers to BaseActivity.
 */
package com.lanrono.blinkandroid.activities.medication;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lanrono.blinkandroid.BaseActivity;

public class MedicationDetailsActivityNew extends BaseActivity {

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        initMdvFromServer();
    }

    private void initMdvFromServer() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
