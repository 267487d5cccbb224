/*
 * Binds the views of the manage dialog's layout into fields of ManageTaltaZoDialog, finding each
 * one by id under the given root view. All eight lookups run in the constructor, so the fields are
 * set as soon as the binding object exists.
 */
package com.lanrono.blinkandroid.ui.main.taltazo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public final class ManageTaltaZoDialog_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if its id is absent from the view, naming the quoted field in the
     * message. The typed lookups also cast, so a view of another class fails here. progressWrapper
     * and refillIcon are kept as plain View.
     */
    public ManageTaltaZoDialog_ViewBinding(ManageTaltaZoDialog manageTaltaZoDialog, View view) {
        manageTaltaZoDialog.closeButton = Utils.findRequiredViewAsType(view, R.id.close, "field 'closeButton'", ImageView.class);
        manageTaltaZoDialog.medNameTextView = Utils.findRequiredViewAsType(view, R.id.med_name, "field 'medNameTextView'", TextView.class);
        manageTaltaZoDialog.medDosageTextView = Utils.findRequiredViewAsType(view, R.id.med_dosage, "field 'medDosageTextView'", TextView.class);
        manageTaltaZoDialog.scheduleDateTextView = Utils.findRequiredViewAsType(view, R.id.schedule_date, "field 'scheduleDateTextView'", TextView.class);
        manageTaltaZoDialog.scheduleTextView = Utils.findRequiredViewAsType(view, R.id.schedule_text, "field 'scheduleTextView'", TextView.class);
        manageTaltaZoDialog.cancelButton = Utils.findRequiredViewAsType(view, R.id.cancel_auto_refill, "field 'cancelButton'", TextView.class);
        manageTaltaZoDialog.progressWrapper = Utils.findRequiredView(view, R.id.progress_wrapper, "field 'progressWrapper'");
        manageTaltaZoDialog.refillIcon = Utils.findRequiredView(view, R.id.refill_icon, "field 'refillIcon'");
    }

    @Override
    public void unbind() {
    }
}
