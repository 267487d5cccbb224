/*
 * Shows one drug's header card in a RecyclerView list: its name, subtitle and round image, pickers
 * for form, dosage and quantity, and an expandable edit panel. Click and picker listeners are
 * attached once when the holder is created. Each picked index is passed to invalidateSelection,
 * and bind() is expected to be called again with the updated section. bindFormOptions() stores the
 * quantity state that the quantity handler and the edit toggle read later. So bind() must run
 * before the user interacts with the pickers or the edit button.
 */
package app.mdv.homedelivery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PrescriptionField
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.CustomQuantityDialogFragment
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem
import com.lanrono.blinkandroid.ecomm.locationprompt.ThreeIntConsumer
import com.lanrono.blinkandroid.widgets.FormulationSelectionView
import com.lanrono.blinkandroid.widgets.MedicationDetailsRow
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import kotlinx.android.extensions.LayoutContainer
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The four callbacks are how the header talks to its owner: invalidateSelection receives picked
 * indices, and the others report the more-info tap, edit-panel toggles and which picker was
 * opened.
 */
class HeaderViewHolder(
    override val containerView: View,
    private val invalidateSelection: ThreeIntConsumer,
    private val onMoreInfoClicked: () -> Unit,
    private val onEditFdqClicked: (fdqQuantity: Int?, isEditMode: Boolean) -> Unit,
    private val onFdqClicked: (PrescriptionField) -> Unit
) : RecyclerView.ViewHolder(
    containerView
), LayoutContainer {

    private var currentSection: DrugSelectionItem.Header? = null
    /**
     * Raw quantity of the quantity option picked in the last bind. It stays null until
     * bindFormOptions() runs and is passed to onEditFdqClicked.
     */
    private var selectedQuantity: Int? = null
    /**
     * False when the section allows a custom quantity, which means an extra "custom" entry ends
     * the quantity list.
     */
    private var isStandardQuantity: Boolean = true
    /**
     * Size of the quantity list last shown, including any custom entry. It stays -1 until the
     * first bind.
     */
    private var quantityOptionCount = -1

    /**
     * Listeners are set here, once per holder, so rebinding with a new section does not stack
     * duplicate handlers.
     */
    init {
        containerView.findViewById<Button>(R.id.editQuantityButton).setOnClickListener {
            toggleEditPanel(
                it
            )
        }
        setUpSelectionHandlers()
    }

    private fun setUpSelectionHandlers() {
        val formulationSelectionView = containerView.findViewById<FormulationSelectionView>(R.id.formulationSelectionView)
        formulationSelectionView.setFormSelectionHandler(object : MedicationDetailsRow.SelectionHandler {
            override fun onSelected(position: Int) {
                // Only the form index is passed on this call. The owner decides how the dosage and
                // quantity indices follow from it.
                invalidateSelection.accept(formIndex = position)
            }

            override fun onOpened() {
                onFdqClicked(PrescriptionField.FORM)
            }
        })
        formulationSelectionView.setDosageSelectionHandler(object : MedicationDetailsRow.SelectionHandler {
            override fun onSelected(position: Int) {
                invalidateSelection.accept(dosageIndex = position)
            }

            override fun onOpened() {
                onFdqClicked(PrescriptionField.DOSAGE)
            }
        })
        containerView.findViewById<TextView>(R.id.moreInfoTextView).setOnClickListener {
            onMoreInfoClick(it)
        }
        formulationSelectionView.setQuantitySelectionHandler(createQuantitySelectionHandler())
    }

    private fun createQuantitySelectionHandler(): MedicationDetailsRow.SelectionHandler {
        return object : MedicationDetailsRow.SelectionHandler {
            override fun onSelected(position: Int) {
                // When custom quantities are allowed, the last position is the appended custom
                // entry. For example, with 3 real quantities plus custom, quantityOptionCount is
                // 4: positions 0 to 2 are passed on, and position 3 opens the dialog instead.
                if (isStandardQuantity || position < quantityOptionCount - 1) {
                    invalidateSelection.accept(quantityIndex = position)
                } else {
                    // This cast requires the holder's context to be an AppCompatActivity. Any
                    // other context throws ClassCastException.
                    val activity = itemView.context as AppCompatActivity
                    CustomQuantityDialogFragment.show(activity.supportFragmentManager)
                }
            }

            override fun onOpened() {
                onFdqClicked(PrescriptionField.QUANTITY)
            }
        }
    }

    private fun onMoreInfoClick(v: View) {
        //pass to parent
        onMoreInfoClicked()
    }

    fun bind(section: DrugSelectionItem.Header) {
        // Title, subtitle and image are bound only while the title is still empty
        if (containerView.findViewById<TextView>(R.id.nameTextView).text.isNullOrEmpty()) {
            containerView.findViewById<TextView>(R.id.nameTextView).text = section.title.uppercase()

            if (section.subtitle != null) {
                ViewUtils.setVisible(containerView.findViewById<TextView>(R.id.headerSubtitle))
                containerView.findViewById<TextView>(R.id.headerSubtitle).text = section.subtitle
            } else {
                ViewUtils.setGone(containerView.findViewById<TextView>(R.id.headerSubtitle))
            }

            // Coil loads the image asynchronously from a URL built from the section slug. It shows
            // a default drug drawable until the load finishes and crops the result to a circle.
            val imageView = containerView.findViewById<ImageView>(R.id.medImage)
            val imageUrl: String = String.format(
                    "https://assets.pharmacy.example/drug/%s/image@2x.png", section.slug
            )
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
            request.crossfade(true)
            request.placeholder(R.drawable.mdv_drug_default)
            request.transformations(CircleCropTransformation())
            imageLoader.enqueue(request.build())
        }
        bindFormOptions(section)
    }


    /**
     * Rebuilds all three pickers from the section on every bind. The selected indices must be in
     * range for their lists, or the lookups below throw IndexOutOfBoundsException.
     */
    private fun bindFormOptions(section: DrugSelectionItem.Header) {
        val rxInfo = containerView.findViewById<FormulationSelectionView>(R.id.formulationSelectionView)
        val selectedForm = section.forms[section.selectedFormIndex]

        // blindly bind form and dosage labels from options
        rxInfo.setFormOptions(section.forms.map { it.displayForm }.toTypedArray())
        rxInfo.setFormDisplayValue(selectedForm.displayForm)

        // The dosage index is read against the selected form's dosages, not against one shared
        // list.
        val selectedDosage = selectedForm.dosages[section.selectedDosageIndex]
        rxInfo.setDosageOptions(selectedForm.dosages.map { it.displayDosage }.toTypedArray())
        rxInfo.setDosageDisplayValue(selectedDosage.displayDosage)

        val selectedQuantityOption = selectedDosage.quantities[section.selectedQuantityIndex]
        selectedQuantity = selectedQuantityOption.rawQuantity.toInt()
        // The custom entry is added after the real quantities. This keeps real quantity positions
        // equal to their indices in selectedDosage.quantities.
        isStandardQuantity = !section.isCustomQuantityAllowed
        val quantityOptions = selectedDosage.quantities.map { it.displayQuantity }.toMutableList()
        if (!isStandardQuantity) {
            quantityOptions += itemView.context.getString(R.string.custom_quantity)
        }
        rxInfo.setQuantityOptions(quantityOptions.toTypedArray())
        rxInfo.setQuantityDisplayValue(selectedQuantityOption.displayQuantity)

        currentSection = section
        // This is stored after the custom entry is added, so the quantity handler can tell the
        // custom position apart from real ones.
        quantityOptionCount = quantityOptions.size

        containerView.findViewById<TextView>(R.id.drugSubTitle).text = selectedQuantityOption.formattedDescription
    }

    /**
     * The callback gets the panel's expanded state from before the toggle, so true means the panel
     * is about to collapse. The button label then flips between edit and done to match the new
     * state.
     */
    private fun toggleEditPanel(v: View) {
        onEditFdqClicked(selectedQuantity, containerView.findViewById<ExpandableLayout>(R.id.editPanel).isExpanded)
        if (containerView.findViewById<ExpandableLayout>(R.id.editPanel).isExpanded) {
            containerView.findViewById<ExpandableLayout>(R.id.editPanel).collapse()
            containerView.findViewById<Button>(R.id.editQuantityButton).setText(R.string.edit)
        } else {
            containerView.findViewById<ExpandableLayout>(R.id.editPanel).expand()
            containerView.findViewById<Button>(R.id.editQuantityButton).setText(R.string.done)
        }
    }

    companion object {
        /**
         * The layout resource id is used both as the view type and as the layout to inflate.
         */
        fun getType(): Int = R.layout.viewholder_mdv_header
        fun create(
            context: Context,
            root: ViewGroup,
            invalidateSelection: ThreeIntConsumer,
            onMoreInfoClicked: () -> Unit,
            onEditFdqClicked: (fdqQuantity: Int?, isEditMode: Boolean) -> Unit,
            onFdqClicked: (PrescriptionField) -> Unit
        ): HeaderViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val containerView = LayoutInflater.from(context).inflate(getType(), root, false)
            return HeaderViewHolder(containerView, invalidateSelection, onMoreInfoClicked, onEditFdqClicked, onFdqClicked)
        }
    }
}
