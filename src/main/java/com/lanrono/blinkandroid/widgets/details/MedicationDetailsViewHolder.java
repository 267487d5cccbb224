/*
 * Looks up the views a medication details layout needs, once per inflated layout, and exposes them
 * as final fields. Form, dosage and quantity are each wrapped in a Row that shows a label, a value
 * and a dropdown arrow, and forwards clicks on the whole row to an OnRowClickedListener. All three
 * rows share the same arrow drawables and rounded background built in the constructor. Callers
 * drive a row's look through setSelected, setError and updateTextColor after setting its enabled
 * flag.
 */
package com.lanrono.blinkandroid.widgets.details;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.RoundRectDrawable;

public class MedicationDetailsViewHolder {

    public final Row form;
    public final Row dosage;
    public final Row quantity;

    public final View payNowParent;
    public final TextView primaryCtaText;

    public final View saveToMyRx;
    public final TextView saveToMyRxText;
    public final TextView mSelectDosageToSeePrice;

    public final TextView alternateName;

    public final TextView price;
    public final TextView percentOffText;

    public MedicationDetailsViewHolder(View view) {
        Resources res = view.getContext().getResources();

        Drawable selectArrow = ContextCompat.getDrawable(view.getContext(), R.drawable.down_arrow);
        // A second instance is loaded and mutated so its bk_blue color filter stays on this
        // drawable and is not pushed to other drawables sharing the same resource state.
        Drawable blackArrow = ContextCompat.getDrawable(view.getContext(), R.drawable.down_arrow);
        blackArrow.mutate();
        blackArrow.setColorFilter(ContextCompat.getColor(view.getContext(),
                R.color.bk_blue), PorterDuff.Mode.SRC_IN);

        int color = ContextCompat.getColor(view.getContext(), R.color.bk_blue);
        RoundRectDrawable selectBackground = new RoundRectDrawable(color, res.getDimension(R.dimen.rounded_radius));

        alternateName = (TextView) view.findViewById(R.id.alternateName);

        price = (TextView) view.findViewById(R.id.price);
        percentOffText = (TextView) view.findViewById(R.id.percent_off_text);

        form = new Row(view.findViewById(R.id.form_container))
                .init(R.string.form, selectArrow, blackArrow, selectBackground);
        dosage = new Row(view.findViewById(R.id.dosage_container))
                .init(R.string.dosage, selectArrow, blackArrow, selectBackground);
        quantity = new Row(view.findViewById(R.id.quantity_container))
                .init(R.string.quantity, selectArrow, blackArrow, selectBackground);

        payNowParent = view.findViewById(R.id.pay_now_parent);
        primaryCtaText = (TextView) view.findViewById(R.id.primary_cta_text);

        saveToMyRx = view.findViewById(R.id.save_to_my_rx);
        // Searched inside saveToMyRx, so that view must exist in the layout or this line throws.
        saveToMyRxText = (TextView) saveToMyRx.findViewById(R.id.save_to_my_rx_text);

        mSelectDosageToSeePrice = (TextView) view.findViewById(R.id.select_dosage_to_see_price);
    }

    public static class Row implements View.OnClickListener {
        private OnRowClickedListener listener;

        private final View container;
        private final TextView label;
        private final TextView value;
        private final ImageView arrow;
        private Drawable mSelectArrow;
        private Drawable mBlackArrow;
        private RoundRectDrawable mSelectBackground;
        /**
         * Starts true; changing it has no visible effect until the next setSelected call.
         */
        private boolean selectionEnabled = true;

        public Row(View view) {
            // Value styling targets the inner value_container, while the click listener goes on
            // the whole row view passed in.
            container = view.findViewById(R.id.value_container);
            view.setOnClickListener(this);
            label = (TextView) view.findViewById(R.id.label);
            value = (TextView) view.findViewById(R.id.value);
            arrow = (ImageView) view.findViewById(R.id.arrow);
        }

        public Row init(int res, Drawable selectArrow, Drawable blackArrow, RoundRectDrawable selectBackground) {
            label.setText(res);
            mSelectArrow = selectArrow;
            mBlackArrow = blackArrow;
            mSelectBackground = selectBackground;
            value.setTextColor(Color.BLACK);
            return this;
        }

        /**
         * The red tint lasts until init, updateTextColor, or a setSelected with null text and
         * selection enabled recolors the value.
         */
        public void setError() {
            int color = ContextCompat.getColor(container.getContext(), R.color.bk_red);
            value.setTextColor(color);
            container.invalidate();
        }

        public void setOnClickListener(OnRowClickedListener listener) {
            this.listener = listener;
        }

        /**
         * Non-null text is shown and keeps its current color. Null text with selection enabled
         * shows the select prompt in bk_blue, and null with selection disabled leaves the old
         * text. In every case the background is cleared, and when selection is off the arrow is
         * hidden with INVISIBLE, which keeps its layout space.
         */
        public void setSelected(String text) {
            if(text != null) {
                value.setText(text);
            } else if(selectionEnabled) {
                value.setText(R.string.select);
                value.setTextColor(arrow.getResources().getColor(R.color.bk_blue));
            }
            container.setBackground(null);
            arrow.setImageDrawable(mBlackArrow);
            arrow.setVisibility(selectionEnabled ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Derives the color from arrow visibility: a visible arrow gives bk_blue and a hidden one
         * gives black, matching the state the last setSelected left.
         */
        public void updateTextColor() {
            value.setTextColor(arrow.getVisibility() == View.VISIBLE ?
                    arrow.getResources().getColor(R.color.bk_blue) : Color.BLACK);
        }

        /**
         * Returns whatever is displayed, which may be the select prompt rather than a chosen
         * value.
         */
        public String getValue() {
            return value.getText().toString();
        }

        public interface OnRowClickedListener {
            public void onClick(Row row);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onClick(this);
            }
        }

        public void setSelectionEnabled(boolean enabled) {
            selectionEnabled = enabled;
        }
    }
}
