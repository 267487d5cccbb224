/*
 * Holds the state shared across the login, sign-up and MFA screens: the MFA contacts, the chosen
 * contact and its method, and the login flags. AuthenticationNavigator fills selectedContact and
 * confirmationType from mfaContacts. The getters here then resolve an email or phone number from
 * that map or from the AccountService profile, depending on the MFA mode.
 */
package com.lanrono.blinkandroid.shared.authentication

import app.account.AccountService
import util.AppChecker
import app.validation.PhoneNumberFormatter
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodMode

class LoginDataStore(private val accountRepository: AccountService) {
  var username: String? = null
  var phone: String? = null
  /**
   * Keyed by MfaContactMethod identifiers, plus a "uuid" entry that getUuid reads.
   */
  var mfaContacts: Map<String, String>? = null
  var selectedContact: String? = null
  var confirmationType: MfaContactMethod? = null
  var token: String? = null
  var isLoggedIn = false
  var mfaMethod: MfaMethodMode? = null
  var availableMfaIndexes: List<Int>? = null
  var mfaLabel: String? = null
  var mfaMessage: String? = null

  /**
   * Resets the per-attempt values; isLoggedIn, mfaMethod, mfaLabel and mfaMessage are left
   * unchanged.
   */
  fun clear() {
    username = null
    phone = null
    // mfaContacts survives clear() whenever AppChecker reports this package as installed.
    if (!AppChecker.isInstalled("com.lanrono.blinkandroid")) {
      mfaContacts = null
    }
    selectedContact = null
    confirmationType = null
    token = null
    availableMfaIndexes = null
  }

  fun getUuid(): String? {
    return mfaContacts?.get("uuid")
  }

  fun getMfaContact(mfaType: MfaMethodMode?): String? {
    // VERIFY and NO_MATCH read the stored MFA contacts; every other mode, including null, reads
    // the profile email.
    return when (mfaType) {
      MfaMethodMode.VERIFY, MfaMethodMode.NO_MATCH -> mfaContacts?.get(MfaContactMethod.EMAIL.identifier)
      MfaMethodMode.EDIT -> {
        if (accountRepository.getProfile()?.email != null) {
          accountRepository.getProfile()?.email
        } else {
          null
        }
      }
      else -> accountRepository.getProfile()?.email
    }
  }

  fun getFormattedPhone(mfaType: MfaMethodMode?): String? {
    return when (mfaType) {
      // VERIFY and NO_MATCH read the stored SMS contact; other modes, including null, read the
      // profile number converted to national format.
      MfaMethodMode.VERIFY, MfaMethodMode.NO_MATCH -> mfaContacts?.get(MfaContactMethod.SMS.identifier)
      MfaMethodMode.EDIT -> {
        if (accountRepository.getProfile()?.mobileNumber != null) {
          PhoneNumberFormatter.toNational(accountRepository.getProfile()?.mobileNumber)
        } else {
          null
        }
      }
      else -> PhoneNumberFormatter.toNational(accountRepository.getProfile()?.mobileNumber)
    }
  }

  fun getFormattedContact(): String? {
    // SMS contacts are returned in E.164 form; email contacts are returned unchanged.
    return if (this.confirmationType == MfaContactMethod.SMS) {
      selectedContact?.let { PhoneNumberFormatter.toE164(it) }
    } else {
      selectedContact
    }
  }

  /**
   * True only when a contact and its method are both set, which autoSelectContactType does
   * together.
   */
  fun hasSelectedContact() = selectedContact != null && confirmationType != null
}
