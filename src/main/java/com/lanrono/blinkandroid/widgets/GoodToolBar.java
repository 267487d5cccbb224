/*
 * Custom toolbar layout with a back icon, a title, a row of action items and an optional custom
 * view that can cover the bar. onFinishInflate binds the child views by id, so the other methods
 * assume the layout is inflated first; some guard the title view against null, while the back icon
 * and containers are used directly. attachToActivity fills an empty title from the activity's
 * manifest label and routes the back icon to the activity's onBackPressed. Each action item is
 * added once and tracked in mActions. Showing and hiding the custom view is handed to a
 * replaceable CustomViewActions.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.log.SLog;

import java.util.ArrayList;

public class GoodToolBar extends RelativeLayout {

    /**
     * Used for duplicate checks through equals; removing an entry from this list does not remove
     * its view.
     */
    public final ArrayList<ToolBarAction> mActions = new ArrayList<>();
    private View mBackIcon;
    private TypefacesTextView mTitleView;
    private CharSequence mTitle;
    private LinearLayout mOptionsMenuContainer;
    private FrameLayout mCustomViewContainer;

    /**
     * By default it shows and hides by plain visibility; setCustomViewActions may set null, which
     * turns showCustomView and hideCustomView into no-ops.
     */
    private CustomViewActions mCustomViewActions = new CustomViewActions();

    private int mRootSidePadding;

    /**
     * Used by bindBackListener; it calls this toolbar's onBackPressed, which only closes the
     * custom view and never finishes an activity.
     */
    private final OnClickListener mBackButtonListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    public GoodToolBar(final Context context) {
        super(context);
    }

    public GoodToolBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodToolBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Affects the title color right away and only the text actions added later; text actions added
     * earlier keep their color.
     */
    private boolean mInvertColors = false;

    public void setInvertColors(boolean invertColors) {
        mInvertColors = invertColors;
        // Turning the flag off does not restore the previous title color.
        if (invertColors) {
            setTitleColor(getResources().getColor(R.color.bk_black));
        }
    }

    public void setRedTheme(String title) {
        View root = findViewById(R.id.toolbar_background);

        setTitleColor(ContextCompat.getColor(getContext(), R.color.bk_white));
        root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bk_red));
        // The back icon is made visible before setTitleLeft, so the title is anchored to its right
        // and gets no extra left margin.
        setBackIconEnabled(true);
        setBackIconWhite();

        setTitle(title);
        setTitleLeft();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read once here; setBackIconEnabled and setTitleLeft reuse it as the title's left inset.
        mRootSidePadding = (int) getResources().getDimension(R.dimen.root_side_padding);
        mTitleView = (TypefacesTextView) findViewById(R.id.toolbar_title);
        mTitleView.setTypeface(0);
        mBackIcon = findViewById(R.id.toolbar_back);
        mOptionsMenuContainer = (LinearLayout) findViewById(R.id.option_menu);
        mCustomViewContainer = (FrameLayout) findViewById(R.id.custom_view_container);
        // The custom view container gets the toolbar's own background drawable.
        mCustomViewContainer.setBackground(getBackground());
    }

    public void setBackIconWhite() {
        // Looked up on each call; a layout without back_icon is skipped without error.
        ImageView imageView = (ImageView) findViewById(R.id.back_icon);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_back_white);
        }
    }

    public void setBackIconEnabled(boolean enabled) {
        mBackIcon.setVisibility(enabled ? VISIBLE : GONE);

        // With the back icon hidden the title gets the side padding as left inset; with it shown
        // the inset is 0.
        mTitleView.setPadding(enabled ? 0 : mRootSidePadding, 0, 0, 0);
    }


    public void attachToActivity(final BaseActivity activity) {
        // Only an empty title is replaced, so a title set before attaching takes precedence.
        if (TextUtils.isEmpty(mTitleView.getText())) {
            try {
                ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
                if (info != null) {
                    // labelRes is 0 when the activity declares no label of its own, and
                    // setTitle(int) ignores 0, which leaves the title empty.
                    setTitle(info.labelRes);
                }
            } catch (PackageManager.NameNotFoundException e) {
                SLog.e("Failed to find activity info, something terrible has happened.");
            }
        }
        // Replaces any earlier listener on the back icon, so the activity's onBackPressed handles
        // it rather than this toolbar's.
        mBackIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public void setTitle(int resId) {
        // Non-positive ids are ignored and the previous title stays.
        if (resId > 0) {
            mTitle = getContext().getText(resId);
            setTitle(mTitle);
        }
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        // mTitle is stored even before inflation, but it is only applied here; onFinishInflate
        // does not apply it again.
        if (mTitleView != null) {
            mTitleView.setText(mTitle);
        }
    }

    public void setTitleColor(int color) {
        if (mTitleView != null) {
            mTitleView.setTextColor(color);
        }
    }

    public void setTitleCentered() {
        if (mTitleView != null) {
            mTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
            LayoutParams params = (LayoutParams) mTitleView.getLayoutParams();
            // An anchor of 0 clears the RIGHT_OF rule, so the title no longer sits beside the back
            // icon and can center across the bar.
            params.addRule(RelativeLayout.RIGHT_OF, 0);
            params.leftMargin = 0;
            mTitleView.setLayoutParams(params);
        }
    }

    public void setTitleLeft() {
        if (mTitleView != null) {
            mTitleView.setGravity(Gravity.LEFT);
            LayoutParams params = (LayoutParams) mTitleView.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, mBackIcon.getId());
            // When the icon is gone the title takes the side padding as its margin; when the icon
            // is visible the existing margin is left as it is.
            if (mBackIcon.getVisibility() == View.GONE) {
                params.leftMargin = mRootSidePadding;
            }
            mTitleView.setLayoutParams(params);
        }
    }


    /**
     * Returns true only when the press was consumed by hiding the custom view, and false when
     * nothing was open.
     */
    public boolean onBackPressed() {
        boolean stopEvent = false;
        if (isCustomViewVisible()) {
            hideCustomView();
            stopEvent = true;
        }
        return stopEvent;
    }

    /**
     * Return true if the custom view is visible.
     *
     * @return Return true if the custom view is visible.
     */
    public boolean isCustomViewVisible() {
        return mCustomViewContainer.getVisibility() == VISIBLE;
    }

    public ImageView addIconActionItem(ToolBarAction.ToolBarIconAction action) {
        return addIconActionItem(action, false);
    }

    public ImageView addIconActionItem(ToolBarAction.ToolBarIconAction action, boolean fullPadding) {
        // Duplicates are detected with the action's equals; adding the same action again adds no
        // view and returns null.
        if (!mActions.contains(action)) {
            View v = createIconView(mOptionsMenuContainer, action.icon, action, fullPadding);
            mActions.add(action);
            mOptionsMenuContainer.addView(v);
            // Returns the inner icon, the same view that click callbacks receive.
            return (ImageView) v.findViewById(R.id.icon);
        }
        return null;
    }

    public TextView addTextActionItem(ToolBarAction.ToolBarTextAction action) {
        if (!mActions.contains(action)) {
            View v = createTextView(mOptionsMenuContainer, action.textRes, action);
            mActions.add(action);
            mOptionsMenuContainer.addView(v);
            TextView text =  (TextView) v.findViewById(R.id.text);
            // Inverted colors switch the text to blue; otherwise the layout's own text color
            // stays.
            if (mInvertColors) {
                text.setTextColor(getResources().getColor(R.color.bk_blue));
            }
            return text;
        }
        return null;
    }

    /**
     * Same as the overload above but with an explicit color, which also overrides inverted colors.
     */
    public TextView addTextActionItem(ToolBarAction.ToolBarTextAction action, int color) {
        if (!mActions.contains(action)) {
            View v = createTextView(mOptionsMenuContainer, action.textRes, action);
            mActions.add(action);
            mOptionsMenuContainer.addView(v);
            TextView text =  (TextView) v.findViewById(R.id.text);
            text.setTextColor(color);
            return text;
        }
        return null;
    }

    private View createTextView(ViewGroup parent, int textRes, final ToolBarAction.ToolBarTextAction action) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_action_text, parent, false);
        final TextView item = (TextView) view.findViewById(R.id.text);
        // textRes is treated as a string resource id.
        item.setText(textRes);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text itself is clickable here, while icon actions listen on the whole
                // inflated item.
                action.onClick(item);
            }
        });
        return view;
    }


    private View createIconView(ViewGroup parent, Drawable icon, final ToolBarAction.ToolBarIconAction action, boolean fullPadding) {
        int layout = fullPadding ? R.layout.toolbat_action_icon_full_padding : R.layout.toolbar_action_icon;
        View v = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        final ImageView iv = (ImageView) v.findViewById(R.id.icon);
        iv.setImageDrawable(icon);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onClick(iv);
            }
        });

        return v;
    }

    public void setCustomView(View view, FrameLayout.LayoutParams params) {
        // The container holds at most one child: passing the current child again is a no-op that
        // also ignores params, and any other view replaces it.
        int childCount = mCustomViewContainer.getChildCount();
        if (childCount > 0) {
            View child = mCustomViewContainer.getChildAt(0);
            if (child == view) {
                return;
            }
            mCustomViewContainer.removeAllViews();
        }
        mCustomViewContainer.addView(view, params);
    }


    public void showCustomView() {
        SLog.d("showing custom view");
        if (mCustomViewActions != null) {
            // Clearing the will-not-draw flag makes the container run its own drawing when shown.
            mCustomViewContainer.setWillNotDraw(false);
            mCustomViewActions.show(mCustomViewContainer);
        }
    }

    public void hideCustomView() {
        SLog.d("hiding custom view");
        if (mCustomViewActions != null) {
            mCustomViewActions.hide(mCustomViewContainer);
        }
    }

    public void setCustomViewActions(CustomViewActions customViewActions) {
        mCustomViewActions = customViewActions;
    }

    /**
     * A simple class that describes what to do when the custom view of the action bar is made visibly or invisible.
     */
    public static class CustomViewActions {
        /**
         * The default show action on the custom view. Subclasses can override this to customize how the show works.
         *
         * @param customView the custom view to show.
         */
        public void show(FrameLayout customView) {
            customView.setVisibility(View.VISIBLE);
        }

        /**
         * The default hide action on the custom view. Subclasses can override this to customize how the hide works.
         *
         * @param customView the custom view to hide.
         */
        public void hide(FrameLayout customView) {
            customView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets any view act as a back button for the custom view: a click hides it if it is shown and
     * otherwise does nothing.
     */
    public void bindBackListener(View view) {
        view.setOnClickListener(mBackButtonListener);
    }
}
