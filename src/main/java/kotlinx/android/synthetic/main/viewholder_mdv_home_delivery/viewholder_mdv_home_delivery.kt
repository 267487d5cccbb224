/*
 * Reaches the home delivery row's views under the holder's container view: the choice image and
 * label, the option buttons and their group, the MdvListing, the price and availability texts, and
 * the start and buy buttons. Each read searches again, and the !! throws if the container is null.
 */
package kotlinx.android.synthetic.main.viewholder_mdv_home_delivery

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvListing
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.deliveryChoiceImage: ImageView
    get() = containerView!!.findViewById(R.id.deliveryChoiceImage)

val LayoutContainer.deliveryLabelText: TextView
    get() = containerView!!.findViewById(R.id.deliveryLabelText)

val LayoutContainer.optionButtonsGroup: LinearLayout
    get() = containerView!!.findViewById(R.id.optionButtonsGroup)

val LayoutContainer.withWithoutInsuranceButton: Button
    get() = containerView!!.findViewById(R.id.withWithoutInsuranceButton)

val LayoutContainer.withoutInsuranceButton: Button
    get() = containerView!!.findViewById(R.id.withoutInsuranceButton)

/**
 * Typed as the app's MdvListing, so the view with this id must be that class or a subclass, or the
 * read fails its cast.
 */
val LayoutContainer.withWithoutInsuranceListing: MdvListing
    get() = containerView!!.findViewById(R.id.withWithoutInsuranceListing)

val LayoutContainer.aboveCashText: TextView
    get() = containerView!!.findViewById(R.id.aboveCashText)

val LayoutContainer.priceText: TextView
    get() = containerView!!.findViewById(R.id.priceText)

val LayoutContainer.whySoPricyText: TextView
    get() = containerView!!.findViewById(R.id.whySoPricyText)

val LayoutContainer.unavailableText: TextView
    get() = containerView!!.findViewById(R.id.unavailableText)

val LayoutContainer.getStartedButton: Button
    get() = containerView!!.findViewById(R.id.getStartedButton)

val LayoutContainer.buyButton: Button
    get() = containerView!!.findViewById(R.id.buyButton)
