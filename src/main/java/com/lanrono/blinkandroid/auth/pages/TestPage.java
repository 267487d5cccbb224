/*
 * Minimal auth page using the auth_page_test layout: its single button calls progress(),
 * localValidate always returns true and remoteValidate sends nothing.
 */
package com.lanrono.blinkandroid.auth.pages;

import android.view.View;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;

public class TestPage extends BaseAuthPage {
    public static final String PAGE_KEY = "flow_page_test_page";

    public TestPage(BaseActivity context) {
        super(context);
    }

    @Override public String getPageKey() { return PAGE_KEY; }
    @Override public int getLayoutResId() { return R.layout.auth_page_test; }

    @Override
    public void bindToView(View view) {
        final View mButton = view.findViewById(R.id.button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                progress();
            }
        });
    }

    @Override
    public boolean localValidate() {
        return true;
    }

    /**
     * Empty body, so this page makes no request and raises no completion event.
     */
    @Override
    public void remoteValidate() {

    }
}
