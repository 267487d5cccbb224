/*
 * Shows a full-screen dialog listing payment methods from PaymentSelectorViewModel, and fetches
 * them on every resume and after onPaymentComplete. Each state update drives the progress bar, the
 * list adapter and the action button, or it shows an error dialog. Row selection and deletion pass
 * through optionListener to the view model. The add link opens AddPaymentMethodDialogFragment in
 * the child fragment manager, with a partner id chosen from the stored payment group. Arguments
 * must be supplied through show, because the lazy fields read them with requireArguments.
 */
package payment.selector

import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.util.PhoneDialer
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.payment.PaymentSelectorViewModel
import com.lanrono.blinkandroid.widgets.reverie.systemmessage.SystemMessageView
import app.chat.actions.ChatAction
import app.chat.actions.ChatActionHandler
import javax.inject.Inject
import app.prescriptions.mapping.ReverieViewState
import app.decoration.DividerDecoration
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce

class PaymentSelectorDialogFragment : BaseDialogFragment(), PaymentDialogListener {

    /**
     * Read lazily on first use. requireArguments throws if no arguments were set, and a missing
     * key reads as false.
     */
    private val canDelete by lazy { requireArguments().getBoolean(ARG_CAN_DELETE) }
    /**
     * This is null when show was given a null filterId. In that case the add flow falls back to
     * the Blink partner.
     */
    private val paymentGroup by lazy { requireArguments().getString(ARG_PAYMENT_GROUP) }

    private val viewModel by viewModels<PaymentSelectorViewModel>(ownerProducer = { this })
    /**
     * A parent fragment takes precedence over the activity. If neither implements
     * PaymentCloseListener, dismissal notifies no one.
     */
    private val parentListener: PaymentCloseListener? by lazy {
            (parentFragment as? PaymentCloseListener)
            ?: (activity as? PaymentCloseListener)
    }
    /**
     * One instance is shared by every adapter built in handlePageState, so taps on any row reach
     * the view model.
     */
    private val optionListener = object : PaymentActionListener {
        override fun onPaymentDeleted(
            methodId: String,
            partnerId: String?
        ) {
            viewModel.deleteMethod(methodId, partnerId)
        }

        override fun onPaymentSelected(methodId: String) {
            viewModel.selectMethod(methodId)
        }
    }

    @Inject
    lateinit var tracker: PaymentTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.dialog_fragment_payment_selector,
        container,
        false
    )

    /**
     * Every dismissal passes through here, whether from the close button, the action button or
     * cancellation. The close listener is notified before the base class runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        parentListener?.onPaymentClose()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first, so the list is fetched again each time
        // the fragment returns to the foreground.
        viewModel.loadMethods()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The flag that show received as includeAddButton is read back here as canDelete and
        // passed to setAutoSelect.
        viewModel.setAutoSelect(canDelete)
        viewModel.setSelectedMethodId(paymentGroup)

        // The subscription is made here, before onResume calls loadMethods.
        observe(viewModel.state, ::handlePageState)
        view.findViewById<View>(R.id.toolbar).findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            requireDialog().dismiss()
        }

        v<TextView>(R.id.addPaymentMethod).setOnClickListener {
            // Only the CarePoint and TruePill ids pass through unchanged. Any other value,
            // including null, becomes BlinkConfig.partnerId.
            val payPartner = when (paymentGroup) {
                PartnerConfig.CarePointConfig.partnerId -> PartnerConfig.CarePointConfig.partnerId
                PartnerConfig.TruePillConfig.partnerId -> PartnerConfig.TruePillConfig.partnerId
                else -> PartnerConfig.BlinkConfig.partnerId
            }
            AddPaymentMethodDialogFragment.show(childFragmentManager, payPartner)
        }

        // The system message card is made visible only when the view model returns a session
        // state.
        viewModel.getReverieSession()?.let {
            setSystemMessage(it)
        }

        // Analytics
        tracker.trackPaymentMethods()
    }

    private fun handlePageState(state: PaymentMethodsState) {
        when (state) {
            PaymentMethodsState.Loading -> {
                // Loading shows only the indicator; any list and button already on screen stay as
                // they were.
                ViewUtils.setVisible(v<ProgressBar>(R.id.loadingIndicator))
            }
            is PaymentMethodsState.Success -> {
                ViewUtils.setGone(v<ProgressBar>(R.id.loadingIndicator))

                v<RecyclerView>(R.id.recyclerView).apply {
                    // A fresh adapter replaces the old one on each Success, so the whole list is
                    // rebound.
                    adapter = PaymentOptionAdapter(
                        state.paymentMethods,
                        optionListener
                    )
                    // Without this guard, every Success would add another divider decoration and
                    // the dividers would stack.
                    if (itemDecorationCount == 0) addItemDecoration(
                        DividerDecoration(
                            PaymentMethodViewHolder::class,
                            requireContext(),
                            0f
                        )
                    )
                }

                setupActionButton(state.paymentMethods)
            }
            is PaymentMethodsState.Error -> {
                // The spinner is hidden but any earlier list stays on screen. The error text is
                // shown in a separate dialog.
                ViewUtils.setGone(v<ProgressBar>(R.id.loadingIndicator))

                requireContext().showDialog(messageResource = state.errorMessageRes)
            }
        }
    }

    private fun setupActionButton(paymentMethods: List<PaymentMethodItem>) {
        // The button appears only when there is at least one method. Pressing it dismisses the
        // dialog, which reaches onDismiss and the close listener.
        if (paymentMethods.isEmpty()) {
            ViewUtils.setGone(v<Button>(R.id.actionButton))
        } else {
            ViewUtils.setVisible(v<Button>(R.id.actionButton))
            v<Button>(R.id.actionButton).setOnClickListener {
                requireDialog().dismiss()
            }
        }
    }

    private fun setSystemMessage(state: ReverieViewState.SystemMessageState) {
        val systemMessageView = v<SystemMessageView>(R.id.system_message_view)
        systemMessageView.systemMessage = state
        ViewUtils.setVisible(v<CardView>(R.id.system_message_card_view))
        systemMessageView.listener = object : ChatActionHandler {
            override fun handleAction(chatAction: ChatAction) {
                // Only CallSupport is handled: it dials the action's support number, or the
                // phone_number_magic_card string when that is null. Every other action is ignored.
                when (chatAction) {
                    is ChatAction.CallSupport -> PhoneDialer.dial(
                        requireContext(),
                        chatAction.support ?: getString(R.string.phone_number_magic_card)
                    )
                    else -> Unit
                }
            }
        }
    }

    /**
     * This looks the view up on each call and unchecked-casts it to T. requireView throws if it is
     * called while no view exists.
     */
    private fun <T : View> v(id: Int): T = requireView().findViewById(id)

    companion object {
        private const val ARG_CAN_DELETE = "can_delete"
        private const val ARG_PAYMENT_GROUP = "payment_group"

        // includeAddButton is stored under the can-delete key. filterId may be null.
        fun show(
            fragmentManager: FragmentManager,
            includeAddButton: Boolean,
            filterId: String?
        ) {
            PaymentSelectorDialogFragment()
                .apply {
                    setStyle(
                        DialogFragment.STYLE_NORMAL,
                        R.style.FullScreenDialogV2_Fade
                    )
                    // The filter id is stored under the payment group key, and onViewCreated
                    // reads it back as paymentGroup.
                    arguments = bundleOf(
                        ARG_CAN_DELETE to includeAddButton,
                        ARG_PAYMENT_GROUP to filterId
                    )
                }
                .showOnce(
                    fragmentManager,
                    "PaymentSelectorDialogFragment"
                )
        }
    }

    /**
     * The dialog listener reloads the list here, so a newly added method appears without waiting
     * for a resume.
     */
    override fun onPaymentComplete() {
        viewModel.loadMethods()
    }
}
