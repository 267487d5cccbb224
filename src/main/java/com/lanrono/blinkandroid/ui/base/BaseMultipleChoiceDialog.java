/*
 * Shows a dialog with up to five choice rows from one layout: onCreateView inflates it, gets the
 * list from the subclass through getChoices, hides the fifth row when there are fewer than five,
 * and hands the list to populateChoices to fill the rows. findChoiceView maps a zero-based index
 * to its row so subclasses can reach each one. onStart then widens the dialog window to the
 * display width less the side padding on both sides.
 */
package com.lanrono.blinkandroid.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrono.blinkandroid.R;

import java.util.List;

abstract public class BaseMultipleChoiceDialog extends DialogFragment {
    protected View rootView;

    abstract public List<Choice> getChoices();

    /**
     * Returns null for any index outside 0 to 4, so callers must check before using the view;
     * rootView must already be inflated.
     */
    public TextView findChoiceView(int which) {
        TextView v = null;
        switch(which) {
            case 0:
                v = (TextView) rootView.findViewById(R.id.cancel_1);
                break;

            case 1:
                v = (TextView) rootView.findViewById(R.id.cancel_2);
                break;

            case 2:
                v = (TextView) rootView.findViewById(R.id.cancel_3);
                break;

            case 3:
                v = (TextView) rootView.findViewById(R.id.cancel_4);
                break;

            case 4:
                v = (TextView) rootView.findViewById(R.id.cancel_5);
                break;
        }

        return v;
    }

    protected abstract void populateChoices(List<Choice> options);
    /**
     * Set the contents of the {@link Dialog} for this Fragment here
     *
     * @param inflater  LayoutInflater object to inflate views in the fragment
     * @param container View group containing this fragment
     * @param savedInstanceState Saved instance bundle
     * @return A view with contents for the {@link Dialog}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_multiple_choice, container, false);
        List<Choice> choices = getChoices();
        // getChoices must not return null here. Only the fifth row is hidden, so with four choices
        // the layout shows rows one to four.
        if(choices.size()<5)
        {
            rootView.findViewById(R.id.cancel_5).setVisibility(View.GONE);
        }
        populateChoices(choices);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {

            Display dspl = getActivity().getWindowManager().getDefaultDisplay();
            Point p = new Point();
            dspl.getSize(p);

            // For example, a 1080-pixel display with a padding of 24 pixels gives 1080 - 48 = 1032
            // pixels; the height wraps the content.
            int width = p.x - getResources().getDimensionPixelSize(R.dimen.root_side_padding)*2;
            dialog.getWindow().setLayout(width,  ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    static public class Choice {
        final public String value;
        final public String label;

        /**
         * The label comes first in the argument list, though value is declared first.
         */
        public Choice(String l, String v) {
            label = l;
            value = v;
        }
    }

}
