/*
 * Runs the manual prescription lookup through RxLookupViewModel and checks which page the
 * navigation flow is sent to. It uses a ReverieRepositoryImpl assembled by hand from the app's
 * accounts, API clients and fresh CartManager and CheckoutState instances. The lookup helper fills
 * the last name and phone, sets the birth date as epoch milliseconds, submits the form and idles
 * until the flow holds a direction. It then returns the flow for the test to read.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup

import analytics.AnalyticsTracker
import app.account.AccountPaymentMethodService
import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.ReverieRepositoryImpl
import app.prescriptions.mapping.SurveyConverter
import app.testing.StandInApp
import app.testing.idleUntil
import app.user.mapping.PaymentMethodConverter
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow
import dates.DateParser
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The manual lookup's error branch: details the stand-in doesn't hold lead to the prescription
 * error page.
 */
@RunWith(RobolectricTestRunner::class)
class RxLookupTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    private fun lookup(lastName: String, phone: String): OnboardingNavigationFlow {
        val prescriptions = ReverieRepositoryImpl(
            app.accounts, CartManager(), app.api(), CheckoutState(),
            AccountPaymentMethodService(app.api(), PaymentMethodConverter()), app.api(), SurveyConverter()
        )
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        val flow = OnboardingNavigationFlow()
        // Only the flow and the repository matter here; the tracker's proxy turns every analytics
        // call into a no-op.
        val viewModel = RxLookupViewModel(flow, DateParser(), prescriptions, RxLookupTracker(tracker))
        viewModel.rxLookupData.value!!.apply { this.lastName = lastName; this.phone = phone }
        // Midnight UTC on 12 April 1985 in epoch milliseconds; the next line requires updateDob to
        // render it as 04/12/1985, the day itself, not the day before.
        viewModel.updateDob(LocalDate.of(1985, 4, 12).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        assertEquals("04/12/1985", viewModel.rxLookupData.value!!.dob)
        viewModel.submitData()
        // submitData answers asynchronously, and observeNavDirections stays null until it does.
        idleUntil { flow.observeNavDirections().value != null }
        return flow
    }

    @Test
    fun detailsTheServerDoesNotHoldLeadToTheErrorPage() {
        // (A held patient going on to verification is OnboardingFlowTest's walk.)
        val unknown = lookup("Nobody", "4155550199")
        // An unknown last name and phone pair must take the rxLookupFragment to rxErrorFragment
        // action, not the one to verification.
        assertEquals(R.id.action_rxLookupFragment_to_rxErrorFragment, unknown.observeNavDirections().value!!.actionId)
    }
}
