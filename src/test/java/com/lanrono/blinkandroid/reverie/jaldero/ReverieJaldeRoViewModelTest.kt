package com.lanrono.blinkandroid.reverie.jaldero

import analytics.LoggingAnalyticsTracker
import android.os.Looper
import app.account.AccountPaymentMethodService
import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.CopyMapper
import app.prescriptions.mapping.PrescriptionMapper
import app.prescriptions.mapping.ReverieRepositoryImpl
import app.prescriptions.mapping.ReverieViewState
import app.prescriptions.mapping.SurveyConverter
import app.testing.StandInApp
import app.user.mapping.PaymentMethodConverter
import dates.DateParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My Meds after sign-in: ReverieJaldeRoViewModel loads the patient's details, prescriptions,
 * order and system messages through ReverieRepositoryImpl and the stand-in server, and lists a
 * card per prescription.
 */
@RunWith(RobolectricTestRunner::class)
class ReverieJaldeRoViewModelTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun aSignedInPatientsMyMedsListsTheirPrescriptions() {
        val cart = CartManager()
        val checkout = CheckoutState()
        val repository = ReverieRepositoryImpl(
            app.accounts, cart, app.api(), checkout,
            AccountPaymentMethodService(app.api(), PaymentMethodConverter()), app.api(), SurveyConverter()
        )
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        app.accounts.observeAccountChanges().filter { it.id == "acct-1001" }.blockingFirst()
        val tracking = LoggingAnalyticsTracker()
        val viewModel = ReverieJaldeRoViewModel(
            repository, app.accounts, PrescriptionMapper(CopyMapper(), DateParser()),
            ReverieSystemMessagesUseCase(repository, cart), checkout, cart,
            ReverieJaldeRoTracker(tracking), tracking
        )

        viewModel.loadPatientData()

        val deadline = System.currentTimeMillis() + 10_000
        // A populated state may be shown before the fresh load lands: wait for the one listing meds.
        fun meds() = (viewModel.viewState.value as? ReverieJaldeRoViewState.PopulatedState)
            ?.jaldeRo?.filterIsInstance<ReverieViewState.MyMedState>().orEmpty()
        while (meds().isEmpty() &&
            viewModel.viewState.value != ReverieJaldeRoViewState.ErrorState &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Atorvastatin", "Lisinopril"), meds().map { it.medName })
    }
}
