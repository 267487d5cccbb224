package com.lanrono.blinkandroid.shared.mfa.method

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.authentication.AuthFragment
import com.lanrono.blinkandroid.shared.authentication.AuthenticationNavigator
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod
import mfa.MfaHeaders
import ui.message.UserMessage

/**
 * Lists the contacts a code can be sent to (the e-mail and the phone that the store gives for the
 * screen's mode) and, once one is picked, keeps it in the store and moves on to the code.
 */
class MfaMethodViewModel(
    private val loginDataStore: LoginDataStore,
    private val navigator: AuthenticationNavigator
) : ViewModel() {

    private val mutableState = MutableLiveData<MfaMethodState>(MfaMethodState.Idle)
    val state: LiveData<MfaMethodState> = mutableState

    private var selectedContact: String? = null
    private var selectedMethod: MfaContactMethod? = null

    val items: List<MfaHeaders> = buildItems()

    private fun buildItems(): List<MfaHeaders> {
        val mode = loginDataStore.mfaMethod
        val choices = listOfNotNull(
            loginDataStore.getMfaContact(mode)?.let { Triple(it, MfaContactMethod.EMAIL, R.drawable.ic_mfa_email) },
            loginDataStore.getFormattedPhone(mode)?.let { Triple(it, MfaContactMethod.SMS, R.drawable.ic_mfa_phone) }
        )
        val rows = mutableListOf<MfaHeaders>()
        choices.forEachIndexed { index, (contact, method, icon) ->
            if (index > 0) rows += MfaHeaders.MfaDivider
            rows += MfaHeaders.MfaHeaderItem(contact, icon)
            rows += MfaHeaders.MfaItem(contact, method, labelOf(method), ::onSelected)
        }
        return rows
    }

    private fun labelOf(method: MfaContactMethod) = when (method) {
        MfaContactMethod.EMAIL -> R.string.mfa_method_email
        MfaContactMethod.SMS -> R.string.mfa_method_sms
    }

    private fun onSelected(contact: String, method: MfaContactMethod) {
        selectedContact = contact
        selectedMethod = method
        items.filterIsInstance<MfaHeaders.MfaItem>().forEach { it.isChecked = it.id == contact && it.contactMethod == method }
    }

    fun onSaveClick() {
        val method = selectedMethod
        if (method == null) {
            mutableState.value = MfaMethodState.Error(UserMessage(null, null, R.string.mfa_method_choose, true))
            return
        }
        mutableState.value = MfaMethodState.Idle
        loginDataStore.selectedContact = selectedContact
        loginDataStore.confirmationType = method
        // The code screen asks for a code only once the flow counts as signed in, as it does when
        // the login screen picks the only contact itself.
        loginDataStore.isLoggedIn = true
        navigator.navigateTo(AuthFragment.MFA_METHOD)
    }
}
