/*
 * Shows a medication's prices and fulfillment choices in a list and routes every tap to tracking,
 * dialogs, sign-in or the cart. onCreate subscribes to the view model's load, dialog and update
 * streams, and onStart then asks it to fetch or load the details. Each Success state is copied by
 * renderLoaded into activity fields that later tracking calls and the options menu read. A
 * checkout that needs sign-in is parked in the pending fields and replayed by resumeAfterAuth when
 * the sign-in result returns. A price picked before a pharmacy is chosen waits in pendingPrice
 * until onPharmacySelected adds it to the cart.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.analytics.MdvAnalytics
import app.deeplink.Tab
import app.errors.ErrorUtil
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import app.fulfillment.FulfillmentType
import app.mdv.WhyPriceyContent
import app.melvano.MelvaNoDialogFragment
import app.medinfo.MedInfoDialogFragment
import app.pharmacy.model.Pharmacy as PharmacyDetails
import app.result.KnownMedNames
import app.util.DialogFactory
import app.util.PhoneDialer
import app.util.StartActivityToggle
import app.util.setGone as gone
import app.util.setVisible as visible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.UpdateState
import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceDialogFragment
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToReverieDialogFragment
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_unify_mdv.*
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvResult as MdvViewState
import com.lanrono.blinkandroid.ecomm.mdv.PriceListAdapter as DrugSelectionAdapter
import garrefen.GarreFenDialogFragment

/**
 * Implements the listeners of the dialogs it opens, so each dialog's choice comes back here and is
 * handed to the view model, the cart or the saved-state toggle.
 */
class MdvUnifyActivity : MdvHiltActivity(),
    CustomQuantityDialogFragment.OnQuantitySelectedListener,
    SwitchExperienceDialogFragment.OnSwitchListener,
    GarreFenDialogFragment.OnPharmacySelectedListener,
    LocationPromptDialogFragment.PermissionCallback,
    FulfillmentOptionsDialogFragment.OnFulfillmentSelectedListener,
    ZipCodeDialog.ZipCodeListener {
    /**
     * Obtained through viewModels(), so it is scoped to this activity and outlives configuration
     * changes while the activity fields below are rebuilt.
     */
    private val viewModel: MdvViewModel by viewModels()

    @Inject
    lateinit var tracker: MdvAnalytics

    /**
     * Built on first use in setupRecycler; the callbacks are passed by position, so their order
     * must keep matching the adapter constructor's parameter list.
     */
    private val adapter: DrugSelectionAdapter by lazy {
        DrugSelectionAdapter(
            object : ThreeIntConsumer {
                override fun accept(formIndex: Int, dosageIndex: Int, quantityIndex: Int) =
                    viewModel.saveDosage(formIndex, dosageIndex, quantityIndex)
            },
            { price, fulfillmentType ->
                trackPriceSelection(price, fulfillmentType)
                // If isEdlpAvailable is true for this fulfillment type, the price waits for a
                // pharmacy pick in the GarreFen dialog; otherwise it goes to the view model at
                // once.
                if (viewModel.isEdlpAvailable(fulfillmentType)) {
                    // The dialog gets !isTelemed as its second argument, because showGarreFen
                    // inverts its additionalCheck flag.
                    showGarreFen(null, isTelemed, price, fulfillmentType)
                } else {
                    viewModel.updatePrice(price, fulfillmentType)
                }
            },
            ::onGetStartedClicked,
            ::openMoreInfo,
            ::onSetLocationClicked,
            ::getHelp,
            {
                requestAuth(true)
            },
            {
                openPharmacySearch()
            },
            { showGarreFen(it, false) },
            ::showWhyPricey,
            { selectedQuantity, fdq ->
                tracker.trackFdqScreen()
                // The fdq flag chooses which of the two edit events is sent; both carry the same
                // ids and quantity.
                if (fdq) tracker.trackFormulationEditClick(medNameId, medId, selectedQuantity) else tracker.trackEditFormulationClick(medNameId, medId, selectedQuantity)
            },
            {
                // Kept so the later product view, get-started and delivery add events report which
                // insurance view was last chosen; it stays null until the toggle is first used.
                insuranceLabel = if (it) "with insurance" else "without insurance"
                tracker.trackInsuranceToggleClick(it, medNameId, medId, quantity)
            },
            {
                tracker.trackDropdownClick(it, medNameId, medId, quantity)
            },
            {
                tracker.trackHowItWorksModalClick(it.orEmpty())
            },
        )
    }

    /**
     * LOCAL and MAGIC share one event whose extra flag is true only for MAGIC; DELIVERY adds the
     * insurance flags and label from the last rendered state; any other type is not tracked.
     */
    private fun trackPriceSelection(price: NetworkBasePrice, fulfillmentType: FulfillmentType) {
        when (fulfillmentType) {
            FulfillmentType.LOCAL, FulfillmentType.MAGIC -> {
                tracker.trackMagicCardProductAdded(
                    price.priceId,
                    medNameId,
                    medId,
                    quantity,
                    fulfillmentType,
                    isTelemed,
                    isSubs,
                    fulfillmentType == FulfillmentType.MAGIC,
                    npi,
                )
            }
            FulfillmentType.DELIVERY -> {
                tracker.trackProductAdded(
                    price.priceId,
                    medNameId,
                    medId,
                    quantity,
                    fulfillmentType,
                    isTelemed,
                    isSubs,
                    hasWithoutInsurance,
                    hasWithInsurance,
                    insuranceLabel,
                )
            }
            else -> {}
        }
    }

    /**
     * A missing slug extra is passed to generateSlug as an empty string; the result is read by
     * every fetch and by the med info dialog.
     */
    private val medicationSlug: String by lazy {
        viewModel.generateSlug(intent.getStringExtra("slugKey") ?: "")
    }
    private val medName: String by lazy { intent.getStringExtra("medNameKey") ?: "" }
    /**
     * True only when the screen was opened through startDeepLink; it makes a load error close the
     * screen instead of showing an error dialog.
     */
    private val isFromDeepLink: Boolean by lazy { intent.getBooleanExtra("isDeepLinkKey", false) }
    /**
     * Flipped by the menu before the view model confirms, then reset from the next Success state
     * or reverted by showToggleError.
     */
    private var isDrugSaved = false
    private var medNameId: String? = null
    /**
     * Assigned only in renderLoaded, so any callback that reads it must run after the first
     * Success state.
     */
    private lateinit var medId: String
    private var quantity: Int? = null
    private var isTelemed: Boolean = false
    /**
     * Null until the first Success state; onPrepareOptionsMenu hides both save items while it is
     * null or true.
     */
    private var isPharma: Boolean? = null
    private var isSubs: Boolean = false
    private var npi: String? = null
    private var hasWithInsurance: Boolean = false
    private var hasWithoutInsurance: Boolean = false
    private var insuranceLabel: String? = null
    private var deliveryPriceId: String? = null

    private fun setupRecycler() {
        recycler_view.adapter = adapter
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar_mdv)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Uses the first HomeDelivery section; its without-insurance price id, or null, becomes
     * deliveryPriceId. With no such section nothing is tracked and deliveryPriceId keeps its
     * previous value.
     */
    private fun handleDeliveryItem(it: MdvViewState.Success) {
        val delivery = it.sections.filterIsInstance<DrugSelectionItem.HomeDelivery>().firstOrNull()
        delivery?.let {
            deliveryPriceId = it.withoutInsurance?.price?.priceId
            tracker.trackProductView(medNameId, medId, quantity, insuranceLabel, hasWithInsurance, isTelemed, isSubs, hasWithoutInsurance, FulfillmentType.DELIVERY, deliveryPriceId)
        }
    }

    /**
     * With no HomeDelivery section both flags keep the values from the previous state.
     */
    private fun updateInsuranceFlags(it: MdvViewState.Success) {
        val delivery = it.sections.filterIsInstance<DrugSelectionItem.HomeDelivery>().lastOrNull()
        delivery?.let {
            hasWithInsurance = it.withInsurance != null
            hasWithoutInsurance = it.withoutInsurance != null
        }
    }

    /**
     * Only records a view of the first Banner section: the literal title is used, else the string
     * resource is resolved, else null is tracked.
     */
    private fun showPromoBanner(it: MdvViewState.Success) {
        val promoBanner = it.sections.filterIsInstance<DrugSelectionItem.Banner>().firstOrNull()
        promoBanner?.let {
            tracker.trackPromoBannerView(
                it.promoBanner.title
                    ?: it.promoBanner.titleRes?.let { id -> getString(id) }
            )
        }
    }

    /**
     * A Call action dials the given number; NoAction opens an email with the help subject instead.
     */
    private fun getHelp(action: CallAction) {
        when (action) {
            is CallAction.Call -> {
                tracker.trackCallClick(action.phoneNumber)
                PhoneDialer.dial(this, action.phoneNumber)
            }

            CallAction.NoAction -> {
                tracker.trackEmailClick("help@pharmacy.example")
                PhoneDialer.emailInfo(this, getString(R.string.mdv_help_subject))
            }
        }
    }

    /**
     * The menu click already flipped isDrugSaved, so the message reads the attempted action.
     * Example: tapping the unpinned item sets it to true, the failure gives "Unable to save
     * medication", and the flag goes back to false.
     */
    private fun showToggleError() {
        Toast.makeText(
            this,
            "Unable to ${if (isDrugSaved) "save" else "remove"} medication",
            Toast.LENGTH_SHORT,
        ).show()
        setDrugSaved(!isDrugSaved)
    }

    /**
     * Holds the last checkout request so resumeAfterAuth can send it again after sign-in; cleared
     * only after that replay.
     */
    private var pendingDrugPriceId: String? = null
    private var pendingMedId: String? = null
    private var pendingQuantity: Float? = null
    /**
     * True when sign-in was started from the quick-save callback (requestAuth(true)); it makes the
     * sign-in result refetch the details instead of replaying a checkout.
     */
    private var awaitingAuth = false

    /**
     * With a subscription the user is offered a switch to the other experience; otherwise the
     * onboarding page opens.
     */
    private fun onGetStartedClicked() {
        tracker.trackGetStartedClick(medNameId, medId, quantity, insuranceLabel, hasWithInsurance, isTelemed, isSubs, hasWithoutInsurance, deliveryPriceId)
        if (viewModel.hasSubscription) {
            SwitchExperienceToReverieDialogFragment().show(
                supportFragmentManager,
                "SwitchExpToReverieDialog",
            )
        } else {
            // enableStartActivity runs right after openUrl, so the toggle is enabled again when
            // this method returns.
            StartActivityToggle.disableStartActivity(this)
            openUrl("https://www.pharmacy.example/order-service/onboarding/check-rx?entryPoint=Native")
            StartActivityToggle.enableStartActivity(this)
        }
    }

    /**
     * Exactly one path runs: a refetch that clears awaitingAuth, or a cart replay that clears the
     * pending fields afterwards. A replay with nothing pending passes three nulls.
     */
    private fun resumeAfterAuth() {
        if (awaitingAuth) {
            awaitingAuth = false
            viewModel.fetchSolviTra(medicationSlug)
        } else {
            addToCart(pendingMedId, pendingDrugPriceId, pendingQuantity)
            pendingMedId = null
            pendingDrugPriceId = null
            pendingQuantity = null
        }
    }

    private fun handleUpdateState(state: UpdateState) {
        when (state) {
            is UpdateState.ForceUpdate -> {
                // The dialog cannot be cancelled and its only button opens the store page; soft
                // and no updates show nothing.
                showDialog(
                    message = state.message,
                    cancellable = false,
                    positiveButtonLabel = R.string.play_store,
                    positiveListener = {
                        openUrl("https://play.google.com/store/apps/details?id=com.example.pharmacy")
                    },
                )
            }

            is UpdateState.SoftUpdate -> {
            }

            UpdateState.NoUpdate -> {
                // do nothing
            }
        }
    }

    /**
     * Subscribed in onCreate, before onStart starts the first fetch, so the first emitted states
     * are observed.
     */
    private fun initViewModel() {
        with(viewModel) {
            observe(loadState, ::onStateChange)
            observe(dialogState, ::onViewEvent)
            observe(updateState, ::handleUpdateState)
        }
    }

    private fun onSetLocationClicked() {
        tracker.trackSetLocationClick()
        ZipCodeDialog.show(supportFragmentManager)
    }

    private fun onStateChange(state: MdvViewState) {
        when (state) {
            // Idle only shows the spinner; renderLoaded and handleError hide it again.
            MdvViewState.Idle -> progressBar.visible()
            is MdvViewState.Error -> handleError(state)
            is MdvViewState.Success -> renderLoaded(state)
        }
    }

    private fun handleError(state: MdvViewState.Error) {
        progressBar.gone()
        // A deep-link launch has no details screen behind it to fall back on, so an error ends the
        // activity instead of showing the dialog.
        if (isFromDeepLink) {
            finish()
        } else {
            val dialog = DialogFactory.createTwoButtonDialog(
                getString(R.string.error),
                getString(ErrorUtil.getErrorMessage(state.error)),
            )
            dialog.showDialogIfAllowed(supportFragmentManager, "NetErrorDialog")
        }
    }

    private fun renderLoaded(it: MdvViewState.Success) {
        progressBar.gone()
        // Set before setDrugSaved so the menu redraw it triggers chooses items from this state's
        // partner flag.
        isPharma = it.isPharmaPartner
        if (isPharma == true) {
            invalidateOptionsMenu()
        }
        setDrugSaved(it.isDrugSaved)
        medId = it.medId
        adapter.setItems(it.sections)
        medNameId = it.medNameId
        quantity = it.quantity
        isTelemed = it.isTelemed
        isSubs = it.isSubs
        // updateInsuranceFlags runs before handleDeliveryItem, so its tracking call sees the flags
        // from this state.
        updateInsuranceFlags(it)
        handleDeliveryItem(it)
        showPromoBanner(it)
        // Receives the whole state, after the fields above have been updated from it.
        tracker.trackViewedProduct(it)
    }

    private fun onViewEvent(event: MdvViewEvents) {
        when (event) {
            is MdvViewEvents.OpenSignIn -> {
                // The request is stored before sign-in starts so the sign-in result can replay it
                // through resumeAfterAuth.
                pendingDrugPriceId = event.priceId
                pendingQuantity = event.quantity
                pendingMedId = event.medId
                requestAuth()
            }
            is MdvViewEvents.OpenPinMedicationDialog -> {
                showFulfillmentOptions(event.fulfillmentOptions)
            }
            is MdvViewEvents.OpenCheckout -> {
                pendingDrugPriceId = event.priceId
                pendingQuantity = event.quantity
                pendingMedId = event.medId
                addToCart(event.medId, event.priceId, event.quantity)
            }
            // The view model sends Close when the save or removal fails, Dismiss when a removal
            // succeeds.
            MdvViewEvents.Close -> showToggleError()
            MdvViewEvents.Dismiss -> showRemoveMedication()
        }
    }

    /**
     * Passes this activity as the first argument of the view model's addToCart; the ids and
     * quantity may be null.
     */
    private fun addToCart(medId: String?, drugPriceId: String?, qty: Float?) {
        viewModel.addToCart(this, medId, drugPriceId, qty)
    }

    private fun openMoreInfo() {
        tracker.trackMedInfoClick()
        MedInfoDialogFragment.show(medicationSlug, medName, medId, supportFragmentManager)
    }

    private fun openPharmacySearch() {
        tracker.trackSeeAllPharmaciesClick()
        val intent = Intent(this, PharmacySearchMapActivity::class.java)
        // The extra is true when medNameId is one of KnownMedNames.
        intent.putExtra("opioid_restricted", KnownMedNames.isKnownMedNameId(medNameId ?: ""))
        startActivity(intent)
    }

    private var pendingPrice: NetworkBasePrice? = null
    private var pendingFulFillment: FulfillmentType? = null

    /**
     * Both pending values are overwritten on every call, so opening the dialog from the adapter's
     * zip callback clears a price held from an earlier price tap.
     */
    private fun showGarreFen(
        zip: String?,
        additionalCheck: Boolean,
        pendingPrice: NetworkBasePrice? = null,
        pendingFulfillment: FulfillmentType? = null,
    ) {
        this.pendingPrice = pendingPrice
        this.pendingFulFillment = pendingFulfillment
        val isEdlpOnly = viewModel.isLowPriceEligible
        GarreFenDialogFragment.show(
            zip,
            !additionalCheck,
            isEdlpOnly,
            supportFragmentManager,
        )
    }

    private fun showFulfillmentOptions(fulfillmentOptions: List<FulfillmentOptionSummary>) {
        tracker.trackPinMedScreen()
        FulfillmentOptionsDialogFragment.show(
            fulfillmentOptions,
            supportFragmentManager,
        )
    }

    /**
     * The flag is stored before launch so onActivityResult knows which follow-up to run; the third
     * argument is "create_account" only when viewModel.isSignedIn is true.
     */
    private fun requestAuth(expanded: Boolean = false) {
        awaitingAuth = expanded
        if (expanded) {
            tracker.trackQuickSaveSignInClick()
        }
        AuthenticationActivity.launch(
            this,
            771000,
            if (viewModel.isSignedIn) "create_account" else null,
        )
    }

    /**
     * Every change redraws the menu, whose pinned and unpinned items read this flag.
     */
    private fun setDrugSaved(pinned: Boolean) {
        isDrugSaved = pinned
        invalidateOptionsMenu()
    }

    /**
     * Example: a member account with coarse location granted but fine location denied gets the
     * prompt; a non-member account never does.
     */
    private fun shouldShowLocationPrompt(): Boolean {
        return viewModel.isMemberAccount &&
            (
                !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                )
    }

    private fun showRemoveMedication() {
        tracker.trackRemovePinnedMedScreen()
        val fragment = RemoveMedicationDialog.newInstance()
        fragment.showDialogIfAllowed(supportFragmentManager, "removeMedicationConfirmationDialog")
    }

    private fun showWhyPricey() {
        val items = WhyPriceyContent.getWhyPriceyItems(this)
        MelvaNoDialogFragment.show(
            items,
            R.string.mdv_why_pricey_header,
            supportFragmentManager,
        )
    }

    override fun onQuantitySelected(quantity: Float) {
        viewModel.updateQuantity(quantity)
    }

    override fun onSwitch() {
        MainReverieActivity.start(this, Tab.MY_MEDS, false)
    }

    /**
     * The pharmacy is sent to the view model and its npi kept for the MAGIC and LOCAL add event; a
     * cart request follows only when a held price and fulfillment type both exist.
     */
    override fun onPharmacySelected(pharmacy: PharmacyDetails) {
        viewModel.selectPharmacy(pharmacy)
        npi = pharmacy.npi
        pendingPrice?.let { price ->
            pendingFulFillment?.let { fulfillmentType ->
                // Stored as a direct checkout's is, so a sign-in it asks for replays this request.
                pendingMedId = medId
                pendingDrugPriceId = price.priceId
                pendingQuantity = price.quantity
                viewModel.addToCart(
                    this,
                    medId,
                    price.priceId,
                    price.quantity,
                )
                // Cleared so a later pharmacy pick without a new price tap selects the pharmacy
                // without adding to the cart again.
                pendingPrice = null
                pendingFulFillment = null
            }
        }
    }

    /**
     * A null choice means the dialog gave no category, so the optimistic toggle from the menu is
     * undone.
     */
    override fun onFulfillmentSelected(fulfillmentType: FulfillmentType?) {
        if (fulfillmentType != null) {
            viewModel.saveDrugPriceCategory(fulfillmentType)
        } else {
            setDrugSaved(!isDrugSaved)
        }
    }

    override fun onZipCodeSet(zip: String) {
        viewModel.onZipCodeChanged(zip)
    }

    override fun onLocationPermissionGranted() {
        viewModel.observeLocation()
    }

    /**
     * Only result code 771000 is handled; any other result leaves awaitingAuth and the pending
     * request as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            771000 -> {
                // The quick-save sign-in (requestAuth's flag) or a card member refetches the details.
                awaitingAuth = awaitingAuth || viewModel.hasQuickSave()
                resumeAfterAuth()
            }
        }
    }

    /**
     * start passes a medication name for tracking and the med info dialog; startDeepLink omits it,
     * so medName reads as an empty string, and adds the deep-link flag and the optional med id and
     * quantity.
     */
    companion object {
        fun start(activity: Activity, slug: String, medName: String) {
            val intent = Intent(activity, MdvUnifyActivity::class.java)
            intent.putExtra("slugKey", slug)
            intent.putExtra("medNameKey", medName)
            activity.startActivity(intent)
        }

        fun startDeepLink(activity: Activity, slug: String, medId: String?, quantity: String?) {
            val intent = Intent(activity, MdvUnifyActivity::class.java)
            intent.putExtra("slugKey", slug)
            intent.putExtra("isDeepLinkKey", true)
            intent.putExtra("med_id", medId)
            intent.putExtra("quantity", quantity)
            activity.startActivity(intent)
        }
    }

    /**
     * Views and the adapter are set up before the observers subscribe, so the first state can
     * render into the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unify_mdv)
        setupToolbar()
        setupRecycler()
        initViewModel()
        if (shouldShowLocationPrompt()) {
            LocationPromptDialogFragment.show(supportFragmentManager)
        }
        tracker.trackNamedView(medName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_mdv, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both items share one click handler: resolveCartAction gets the state before the flip, then
     * the flag flips and the menu redraws with the other item shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        when (isPharma) {
            true, null -> {
                menu.findItem(R.id.app_bar_mdv_unpinned).isVisible = false
                menu.findItem(R.id.app_bar_mdv_pinned).isVisible = false
            }
            false -> {
                with(menu.findItem(R.id.app_bar_mdv_unpinned)) {
                    this.isVisible = !this@MdvUnifyActivity.isDrugSaved
                    actionView?.setOnClickListener {
                        viewModel.resolveCartAction(isDrugSaved)
                        setDrugSaved(!this@MdvUnifyActivity.isDrugSaved)
                    }
                }
                with(menu.findItem(R.id.app_bar_mdv_pinned)) {
                    this.isVisible = this@MdvUnifyActivity.isDrugSaved
                    actionView?.setOnClickListener {
                        viewModel.resolveCartAction(isDrugSaved)
                        setDrugSaved(!this@MdvUnifyActivity.isDrugSaved)
                    }
                }
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        val medId = intent.getStringExtra("med_id")
        val quantity = intent.getStringExtra("quantity")

        if (medId != null && quantity != null) {
            viewModel.loadSolviTra(medicationSlug, medId = medId, quantity = quantity.toDouble())
        } else {
            viewModel.fetchSolviTra(medicationSlug)
        }
    }
}
