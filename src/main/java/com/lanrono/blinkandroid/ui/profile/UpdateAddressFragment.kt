/*
 * Lets the user edit the account's address inside a host activity and save it through
 * UserAddressView. An address passed in the arguments fills the view directly. Without one, the
 * fragment asks UpdateAddressViewModel to load the address and reacts to its loading, error and
 * loaded states. Saving first warns when the account has in-flight orders, then shows a
 * non-cancelable wait dialog while the view performs the update. Each outcome is posted on the
 * default EventBus as an AddressUpdateEvent. A successful save or a failed load closes the host
 * activity, while a cancel or an update error leaves the user on the form.
 */
package com.lanrono.blinkandroid.ui.profile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.db.models.v2.V2Account
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.events.AddressUpdateEvent
import com.lanrono.blinkandroid.managers.BlinkAccountManager
import com.lanrono.blinkandroid.managers.PersistenceManager
import com.lanrono.blinkandroid.models.AccountAddress
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.ui.base.BaseUpdateFragment
import com.lanrono.blinkandroid.ui.misc.ProgressDialogFragment
import com.lanrono.blinkandroid.widgets.views.useradress.UserAddressView
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_update_address.*
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import javax.inject.Inject

class UpdateAddressFragment : BaseUpdateFragment(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, which also registers onStateChanged against this fragment, so
     * states are observed only once loadAddress is reached from onViewStateRestored.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
                .get(UpdateAddressViewModel::class.java).also {
                    observe(this, it.viewState, ::onStateChanged)
                }
    }

    private fun onStateChanged(viewModelState: UpdateAddressViewState) {
        when (viewModelState) {
            UpdateAddressViewState.LoadingState -> showWaitDialog()

            is UpdateAddressViewState.ErrorState -> {
                hideWaitDialog()
                Toast.makeText(requireContext(), R.string.unable_to_load_address, Toast.LENGTH_LONG).show()
                // A failed load leaves nothing to edit, so the toast is followed by finishing the
                // host activity.
                close()
            }

            is UpdateAddressViewState.LoadedState -> {
                hideWaitDialog()
                userAddress.setCurrentAddress(viewModelState.address)
            }
        }
    }

    /**
     * Read once when the fragment instance is constructed, so the in-flight order count in onSave
     * uses the account that was current at that time.
     */
    private val mAccountId = BlinkAccountManager.get().accountId
    private val mPersistenceManager = PersistenceManager.get()
    /**
     * Null when newInstance got no address or the argument is not an AccountAddress; that null
     * sends onViewStateRestored down the loading path.
     */
    private val mInitialAddress: AccountAddress? by lazy {
        arguments?.getSerializable(ADDRESS_TO_EDIT) as? AccountAddress
    }

    private val mEventBus = EventBus.getDefault()

    companion object {
        const val ADDRESS_TO_EDIT = "address_to_edit"

        @JvmStatic
        fun newInstance(address: AccountAddress?) =
            UpdateAddressFragment().apply {
                // For example, newInstance(null) leaves arguments unset, so the fragment loads the
                // address itself.
                address?.let {
                    arguments = bundleOf(
                        ADDRESS_TO_EDIT to it
                    )
                }
            }
    }

    private fun showWaitDialog() {
        // An existing dialog is reused, so repeated calls share one instance; it is made
        // non-cancelable so the user cannot dismiss it while work runs.
        mWaitDialog = mWaitDialog ?: ProgressDialogFragment.newInstance(1)
        mWaitDialog.setMessage(R.string.please_wait)
        mWaitDialog.isCancelable = false
        mWaitDialog.showSafely(requireActivity().supportFragmentManager)
    }

    private fun updateViews() {
        userAddress.render()
    }

    private fun close() {
        hideWaitDialog()
        requireActivity().finish()
    }

    private fun hideWaitDialog() {
        mWaitDialog?.dismissAllowingStateLoss()
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCancelOnConfirm() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun onSave() {
        // in-flight orders check
        if (mPersistenceManager.countInFlightOrders(mAccountId) > 0) {
            DialogUtils.showConfirmDialog(
                    requireActivity(),
                    message = R.string.update_all_in_flight_orders_warning,
                    positiveButton = R.string.ok,
                    negativeButton = R.string.cancel,
                    listener = object : DialogUtils.AlertDialogListener {
                        override fun onConfirm() {
                            this@UpdateAddressFragment.onConfirm()
                        }

                        override fun onCancel() {}
                    })
        } else {
            BlinkApplication.analytics.track("Update Profile Save Clicked")
            onConfirm()
        }
    }

    fun onConfirm() {
        // The wait dialog is shown before the update starts, and each callback below hides it
        // again.
        onSavingStarted()
        userAddress.updateAddress(object : UserAddressView.AddressUpdateCallback {
            override fun onAddressUpdateCancelled() {
                hideWaitDialog()
                // Cancellation posts an event built from true rather than from a result or an
                // error.
                mEventBus.post(AddressUpdateEvent(true))
            }

            override fun onAddressUpdateSuccess(result: AccountAddress) {
                Timber.d("onAddressUpdateSuccess() called with: result = [$result]")
                Toast.makeText(requireContext(), R.string.successfully_updated_address, Toast.LENGTH_LONG).show()
                mEventBus.post(AddressUpdateEvent(result))
                close()
            }

            override fun onAddressUpdateError(e: Throwable) {
                Timber.d("onAddressUpdateError() called with: e = [$e]")
                // On error the form stays open so the user can correct it and save again.
                mEventBus.post(AddressUpdateEvent(e))
                hideWaitDialog()
            }
        })
    }

    override fun onSavingStarted() {
        showWaitDialog()
    }

    override fun bindAccount(account: V2Account) {

    }

    override fun setAccountCapture(capture: Boolean) {
        // Copies the capture flag into the base class's saveInProgress field.
        saveInProgress = capture
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before later
        // callbacks, including the lazy viewModel, read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_update_address, container, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs once for each view, so an address passed in or loaded fills a new view, and
        // returning to the app keeps the fields as the user left them.
        if (mInitialAddress == null) {
            viewModel.loadAddress()
        } else {
            userAddress.setCurrentAddress(mInitialAddress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onViewStateRestored, so the view is rendered empty here and
        // filled by the address step that follows.
        userAddress.setEnableProgressSpinner(false) // use progress dialog instead
        updateViews()
    }
}
