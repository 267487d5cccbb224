/*
 * Shows a support screen with three actions: dialing a support number, opening a customer chat,
 * and starting a separate activity with pharmacy info. The chat path runs from a button click to
 * an observer on the view model's loadingResource; its Success value is passed as a token to
 * DranebexController.createSession, and the chat opens only when that session call emits true. An
 * Error at either step shows a retry dialog that re-attaches the same observer. Rx subscriptions
 * share one CompositeDisposable that is cleared when the view is destroyed, and the badge count is
 * kept in a field so it can be applied once the chat button exists.
 */
package com.lanrono.blinkandroid.ui.reverie.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ViewIds
import com.lanrono.blinkandroid.data.LoadingResource
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.util.KeyboardUtils
import com.lanrono.blinkandroid.util.PromptDialogFactory
import com.lanrono.blinkandroid.util.ViewVisibility
import com.lanrono.blinkandroid.ui.main.DranebexController
import com.lanrono.blinkandroid.ui.reverie.singlefragmentactivity.SingleFragmentActivity
import com.lanrono.blinkandroid.ui.reverie.singlefragmentactivity.SingleFragmentPage
import com.lanrono.blinkandroid.widgets.reverie.IconButton
import dagger.android.support.DaggerFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ReverieSupportFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the factory is read on first use, which happens in a click handler after Dagger has
     * injected the fragment.
     */
    private val viewModel: ReverieSupportViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ReverieSupportViewModel::class.java]
    }

    private val disposable = CompositeDisposable()

    /**
     * Last count passed to updateBadgeCount; 0 until one arrives.
     */
    private var messageCount = 0

    companion object {
        fun newInstance() = ReverieSupportFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_reverie_support, container, false)

    override fun onResume() {
        super.onResume()

        // Re-read on each resume so the label follows the controller's current conversation state,
        // not only its state when the view was created.
        updateChatLabel(DranebexController.hasExistingConversation())
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so sessions started after the
        // view is recreated for the same fragment instance are still tracked.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ReverieSupportAnalytics.trackScreenView()

        requireView().findViewById<ImageView>(ViewIds.backArrow).also {
            ViewVisibility.show(it)
        }
        requireView().findViewById<TextView>(ViewIds.toolbarTitle).setText(R.string.support)

        setUpCallButton()
        setUpChatButton()
        setUpAddressButton()
    }

    private fun setUpCallButton() {
        val number = getString(R.string.contact_phone_number)
        requireView().findViewById<IconButton>(ViewIds.helpCallButton).apply {
            // The number is passed as a format argument to the label string, and the same value is
            // handed to the dialer.
            setLabel(getString(R.string.call_customer_support, number))
            setOnClickListener {
                ReverieSupportAnalytics.trackCallClicked()

                KeyboardUtils.dialNumber(this@ReverieSupportFragment.context, number)
            }
        }
    }

    private fun setUpChatButton() {
        requireView().findViewById<IconButton>(ViewIds.helpChatButton).apply {
            setBadgeCount(messageCount)
        }
        updateChatLabel(DranebexController.hasExistingConversation())
        requireView().findViewById<IconButton>(ViewIds.helpChatButton)
            .setOnClickListener {
                ReverieSupportAnalytics.trackChatClicked()

                // Each click replaces the observer; LiveData delivers its current value to a new
                // observer, so a resource already loaded opens chat again at once.
                viewModel.loadingResource.removeObservers(viewLifecycleOwner)
                viewModel.loadingResource.observe(viewLifecycleOwner) {
                    handleJwtToken(it)
                }
            }
    }

    private fun setUpAddressButton() {
        requireView().findViewById<IconButton>(ViewIds.helpAddressButton)
            .setOnClickListener {
                ReverieSupportAnalytics.trackAddressClicked()

                showBlinkPharmacyFragment()
            }
    }

    private fun showBlinkPharmacyFragment() {
        SingleFragmentActivity.start(
            requireActivity(),
            SingleFragmentPage.PHARMACY_INFO,
            R.string.pharmacy_info
        )
    }

    private fun handleJwtToken(result: LoadingResource<String>) {
        when (result) {
            LoadingResource.Error -> showError()
            is LoadingResource.Success -> openCustomerChat(result.value)
        }
    }

    private fun openCustomerChat(token: String) {
        // Kept in the disposable so clearing it in onDestroyView drops this callback before it can
        // reach requireActivity on a fragment without a view; a false result does nothing and
        // shows no error.
        disposable += DranebexController.createSession(token).subscribeBy(
            onError = {
                showError()
            },
            onSuccess = {
                if (it) {
                    DranebexController.openChat(requireActivity())
                }
            }
        )
    }

    /**
     * Uses requireView, so it must only run while the view exists, as it does from onResume and
     * onViewCreated.
     */
    private fun updateChatLabel(hasExistingConversation: Boolean) {
        requireView().findViewById<IconButton>(ViewIds.helpChatButton)
            .setLabel(if (hasExistingConversation) getString(R.string.continue_chat) else getString(R.string.start_chat))
    }

    private fun showError() {
        PromptDialogFactory.create(
            null,
            getString(R.string.reverie_support_error),
            R.string.retry,
            R.string.close_label,
            true,
            {
                // Retry only re-subscribes: the new observer receives whatever value
                // loadingResource holds now, so a stored Error shows this dialog again; nothing
                // here asks the view model to reload.
                viewModel.loadingResource.removeObservers(viewLifecycleOwner)
                viewModel.loadingResource.observe(viewLifecycleOwner) {
                    handleJwtToken(it)
                }
            }
        ).show(parentFragmentManager, "ReverieSupportFragment")
    }

    /**
     * The count is always stored, but the button is updated only while resumed. A count set before
     * the view exists is applied later by setUpChatButton, so updateBadgeCount(3) before
     * onViewCreated shows 3 on the chat button.
     */
    fun updateBadgeCount(count: Int) {
        messageCount = count
        if (isResumed) {
            requireView().findViewById<IconButton>(ViewIds.helpChatButton).setBadgeCount(messageCount)
        }
    }
}
