package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view inflater of LegacyTheme's support-library screens. The one resource table holds
 * androidx appcompat's window decor (abc_screen_simple and the layouts it includes), whose
 * androidx widgets the support library's AppCompatDelegate casts to its own, and layouts these
 * screens share with their androidx copies (the how-it-works ViewPager, the pharmacy tab's
 * RecyclerView); this inflater makes the support library's widget of the same name for those views.
 */
public class LegacyViewInflater extends AppCompatViewInflater {

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "androidx.appcompat.widget.FitWindowsLinearLayout":
                return new android.support.v7.widget.FitWindowsLinearLayout(context, attrs);
            case "androidx.appcompat.widget.FitWindowsFrameLayout":
                return new android.support.v7.widget.FitWindowsFrameLayout(context, attrs);
            case "androidx.appcompat.widget.ContentFrameLayout":
                return new android.support.v7.widget.ContentFrameLayout(context, attrs);
            case "androidx.appcompat.widget.ViewStubCompat":
                return new android.support.v7.widget.ViewStubCompat(context, attrs);
            case "androidx.appcompat.widget.ActionBarContextView":
                return new android.support.v7.widget.ActionBarContextView(context, attrs);
            case "androidx.viewpager.widget.ViewPager":
                return new android.support.v4.view.ViewPager(context, attrs);
            case "androidx.recyclerview.widget.RecyclerView":
                return new android.support.v7.widget.RecyclerView(context, attrs);
            default:
                return null;
        }
    }
}
