/*
 * Data-binding adapters that map layout attributes onto TextView, Button, ImageView,
 * MaterialCardView, RecyclerView and custom views. Each adapter is a static function on a
 * singleton object, so the generated binding code can call it directly. The adapters share no
 * state and can run in any order, with one exception: the format-based adapters read whatever text
 * the view already holds, so that text must be set before they run. Several adapters treat null or
 * zero as "leave the view alone", while the dash, hide and visibility adapters replace or hide
 * content instead.
 */
package app.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import app.medication.ActionListener
import app.style.ButtonStyler
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.Icon
import com.lanrono.blinkandroid.ecomm.med_details.SolviTraClickListener
import com.lanrono.blinkandroid.ecomm.med_details.PricingOption
import com.lanrono.blinkandroid.ecomm.med_details.PricingOptionAdapter
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatus
import com.lanrono.blinkandroid.ecomm.widgets.med_status.EcommMedicationStatusView
import com.lanrono.blinkandroid.widgets.views.IconView
import com.google.android.material.card.MaterialCardView

object ViewBindings {
    /**
     * Runs only when both attributes are bound (requireAll). A null or zero resource leaves the
     * text unchanged, and a null string is still passed as the single format argument.
     */
    @JvmStatic
    @BindingAdapter(value = ["textWithArg", "textWithArgString"], requireAll = true)
    fun setTextResourceWithArg(textView: TextView, textResource: Int?, stringValue: String?) {
        if (textResource != null) {
            if (textResource != 0) {
                textView.text = textView.context.getString(textResource, stringValue)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("errorResource")
    fun setErrorResource(textView: TextView, resId: Int) {
        // Any positive id shows that string as the error; zero or a negative id clears the error
        // indicator.
        if (resId > 0) {
            textView.error = textView.context.getString(resId)
        } else {
            textView.error = null
        }
    }


    /**
     * Both attributes are required by default. The button is styled only when neither id is zero;
     * otherwise it keeps its current style and text.
     */
    @JvmStatic
    @BindingAdapter(value = ["buttonStyle", "buttonTextRes"])
    fun setButtonText(button: Button, @StyleRes styleRes: Int, @StringRes buttonTextRes: Int) {
        if (styleRes != 0 && buttonTextRes != 0) {
            val buttonText = button.context.getString(buttonTextRes)
            ButtonStyler.style(button, styleRes, buttonText)
        }
    }

    @BindingAdapter("strokeColorRes")
    @JvmStatic
    fun setStrokeColorRes(cardVew: MaterialCardView, @ColorRes colorRes: Int) {
        cardVew.strokeColor =
            ContextCompat.getColor(cardVew.context, colorRes)
    }

    /**
     * getDimension returns pixels as a float and toInt truncates, so a 1.5px dimension gives a 1px
     * stroke.
     */
    @JvmStatic
    @BindingAdapter("strokeWidthRes")
    fun setStrokeWidthRes(cardVew: MaterialCardView, @DimenRes widthRes: Int) {
        cardVew.strokeWidth = cardVew.context.resources.getDimension(widthRes)
            .toInt()
    }

    /**
     * Sets the start drawable and clears the top, end and bottom ones. A null id leaves all
     * compound drawables untouched.
     */
    @BindingAdapter("startDrawableRes")
    @JvmStatic
    fun setStartDrawableRes(textView: TextView, resource: Int?) {
        resource?.let {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, 0, 0, 0)
        }
    }

    /**
     * Uses the view's current text as the format pattern, so "%s days" with 3 becomes "3 days".
     * The number is passed as a string, so the pattern must use %s rather than %d. Once this runs,
     * the pattern is no longer in the text.
     */
    @BindingAdapter("textSuffixText")
    @JvmStatic
    fun formatTextWithInt(textView: TextView, addition: Int?) {
        addition?.let {
            textView.text = textView.text.toString().format(addition.toString())
        }
    }

    /**
     * Works the same as the Int variant: the current text is the pattern, and a null string leaves
     * it unchanged.
     */
    @BindingAdapter("textSuffixTextString")
    @JvmStatic
    fun formatTextWithString(textView: TextView, s: String?) {
        s?.let {
            textView.text = textView.text.toString().format(it)
        }
    }

    /**
     * A null icon leaves the current icon in place; the view's visibility is not changed here.
     */
    @JvmStatic
    @BindingAdapter("iconOrHide")
    fun setIconOrHide(iconView: IconView, icon: Icon?) {
        icon?.let {
            iconView.icon = icon
        }
    }

    @BindingAdapter("imageResourceId")
    @JvmStatic
    fun setImageResourceId(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    /**
     * A non-null status makes the view visible before binding it with the handler; null sets the
     * view gone.
     */
    @JvmStatic
    @BindingAdapter(value = ["status", "eventHandler"])
    @JvmName("bindMedicationStatus")
    internal fun bindMedicationStatus(
        statusView: EcommMedicationStatusView,
        medicationStatus: MedicationStatus?,
        medicationStatusEventHandler: ActionListener
    ) {
        if (medicationStatus != null) {
            ViewUtils.setVisible(statusView)
            statusView.bindMedStatus(medicationStatus, medicationStatusEventHandler)
        } else {
            ViewUtils.setGone(statusView)
        }
    }

    /**
     * Formats the current text as a pattern with two string arguments, so "%1$s of %2$s" with "2"
     * and "5" gives "2 of 5".
     */
    @JvmStatic
    @BindingAdapter("textSuffixString1String2")
    fun formatTextWithTwoStrings(textView: TextView, format1: String, format2: String) {
        textView.text = textView.text.toString().format(format1, format2)
    }

    @JvmStatic
    @BindingAdapter("pricingOptions", "onPricingOptionSelected")
    fun setPricingOptions2(
        recyclerView: RecyclerView,
        pricingOptions: List<PricingOption>,
        onPricingOptionSelected: SolviTraClickListener
    ) {
        AppLogger.log("setPricingOptions() called  with: recyclerView = [$recyclerView], pricingOptions = [${pricingOptions.size}]")
        // The adapter is created only on the first call, so the listener given then stays in use
        // and later calls only replace the items. If an adapter of another type is already set,
        // the as? cast yields null and the items are not applied.
        if (null == recyclerView.adapter) {
            recyclerView.adapter = PricingOptionAdapter(onPricingOptionSelected)
        }
        (recyclerView.adapter as? PricingOptionAdapter)?.setItems(pricingOptions)
    }

    @JvmStatic
    @BindingAdapter("refillsFormat", "refills")
    fun setRefillsText(textView: TextView, str: String?, refillValue: Int) {
        val context = textView.context
        // Covers three cases. A null string shows a dash. A positive count, such as 2, formats the
        // refills resource with both values. A count of 0 or below shows the string alone.
        if (str == null) {
            textView.setText(R.string.mymed_details_dash)
        } else if (refillValue > 0) {
            textView.text = context.getString(R.string.mymed_details_refills_remaining, str, refillValue)
        } else {
            textView.text = str
        }
    }

    @BindingAdapter("intText")
    @JvmStatic
    fun setIntText(textView: TextView, value: Int) {
        textView.text = value.toString()
    }

    @JvmStatic
    @BindingAdapter("textOrDash")
    fun setTextOrDash(textView: TextView, text: String?) {
        if (null != text) {
            textView.text = text
        } else {
            textView.setText(R.string.mymed_details_dash)
        }
    }

    @JvmStatic
    @BindingAdapter("textOrHide")
    fun setTextResourceOrHide(textView: TextView, @StringRes resource: Int?) {
        // A null id hides the view. Otherwise the view is made visible again before its text is
        // set, so a reused view does not stay hidden.
        if (null == resource) {
            ViewUtils.setGone(textView)
        } else {
            ViewUtils.setVisible(textView)
            textView.setText(resource)
        }
    }

    @BindingAdapter("visibleOrGone")
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null, zero or negative id keeps the existing text.
     */
    @BindingAdapter("textIfPositive")
    @JvmStatic
    fun setTextIfPositive(textView: TextView, @StringRes textAsResource: Int?) {
        textAsResource?.let { text ->
            if (text > 0) textView.setText(text)
        }
    }

    @BindingAdapter("textSep")
    @JvmStatic
    fun setTextFromResources(textView: TextView, list: List<Int>?) {
        // Each string is followed by a newline, including the last, so ids for "A" and "B" give
        // "A\nB\n". A null or empty list clears the text.
        val builder = StringBuilder()
        val context = textView.context

        list?.forEach { res ->
            builder.append(context.getString(res))
                .append("\n")
        }

        textView.text = builder
    }

    @JvmStatic
    @BindingAdapter(value = ["headerIcon", "headerText"])
    fun setTextWithIcon(textView: TextView, icon: Int, text: String?) {
        // A zero icon shows the text alone.
        textView.text = text
        // Replaces all four relative compound drawables, so any end, top or bottom drawable is
        // cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

}
