/*
 * Decides which update prompt, if any, to show by comparing this build's version code with the
 * settings fetched from the account service. observeUpdateState passes those settings to
 * buildUpdateState, which tries the force threshold, then the force list, then the soft threshold
 * and the soft list, and returns the first match or NoUpdate. Each step reads the bRx fields when
 * the running package is com.lanrono.blinkandroid and the plain fields otherwise. Soft prompts
 * carry a callback that passes its Int to setSessionTimeout. The soft steps are skipped when
 * getLoginAttempts equals the current version.
 */
package com.lanrono.blinkandroid

import app.account.AccountService
import com.lanrono.blinkandroid.cvo.network.account.ForceUpgradeResponse
import io.reactivex.Single
import util.AppChecker

class UpdateChecker(
  private val accountRepository: AccountService
) {
  // Version code of this build
  private val currentVersion = 3003004

  private fun isPrimaryPackage() =
    AppChecker.isPackage("com.lanrono.blinkandroid")

  private fun buildUpdateState(forceUpgradeResponse: ForceUpgradeResponse?): UpdateState {
    val forceUpdateVersion =
      (if (isPrimaryPackage()) forceUpgradeResponse?.bRxForceUpgradeAt
      else forceUpgradeResponse?.forceUpgradeAt)
        ?.toInt() ?: 0

    // Thresholds are inclusive: a force value of 3003004 or more means this build must update. A
    // null response or a missing field gives 0, so the explicit list is checked next.
    return if (currentVersion <= forceUpdateVersion) {
      if (isPrimaryPackage()) UpdateState.ForceUpdate(forceUpgradeResponse?.bRxForceUpgradeText)
      else UpdateState.ForceUpdate(forceUpgradeResponse?.forceUpgradeText)
    } else {
      buildForceUpdateFromList(forceUpgradeResponse)
    }
  }

  private fun buildForceUpdateFromList(forceUpgradeResponse: ForceUpgradeResponse?): UpdateState {
    val forceUpgradeVersions = (if (isPrimaryPackage())
      forceUpgradeResponse?.bRxForceUpgradeVersions
    else forceUpgradeResponse?.forceUpgradeVersions)
    // Only an exact match counts, and the return inside forEach leaves the whole method at the
    // first hit.
    forceUpgradeVersions?.forEach {
      if (currentVersion == it.toInt()) {
        return if (isPrimaryPackage()) {
          UpdateState.ForceUpdate(forceUpgradeResponse?.bRxForceUpgradeText)
        } else {
          UpdateState.ForceUpdate(forceUpgradeResponse?.forceUpgradeText)
        }
      }
    }

    return buildSoftUpdate(forceUpgradeResponse)
  }

  private fun buildSoftUpdate(forceUpgradeResponse: ForceUpgradeResponse?): UpdateState {
    // No soft update once the stored version matches the current one
    if (isCurrentVersion()) return UpdateState.NoUpdate

    val softUpdateVersion = (if (isPrimaryPackage()) forceUpgradeResponse?.bRxWarnUpgradeAt
    else forceUpgradeResponse?.warnAt)?.toInt() ?: 0

    // This uses the same inclusive rule as the force check; for example, a warn value of 3003010
    // yields a SoftUpdate for 3003004.
    return if (currentVersion <= softUpdateVersion) {
      if (isPrimaryPackage()) {
        UpdateState.SoftUpdate(
          forceUpgradeResponse?.bRxWarnUpgradeText
        ) { timeout -> saveVersion(timeout) }
      } else {
        UpdateState.SoftUpdate(forceUpgradeResponse?.warningText) { timeout ->
          saveVersion(timeout)
        }
      }
    } else {
      buildSoftUpdateFromList(forceUpgradeResponse)
    }
  }

  private fun buildSoftUpdateFromList(forceUpgradeResponse: ForceUpgradeResponse?): UpdateState {
    val softUpgradeVersions = (if (isPrimaryPackage())
      forceUpgradeResponse?.bRxWarnUpgradeVersions
    else forceUpgradeResponse?.warnUpgradeVersions)
    softUpgradeVersions?.forEach {
      if (currentVersion == it.toInt()) {
        return if (isPrimaryPackage()) {
          UpdateState.SoftUpdate(forceUpgradeResponse?.bRxWarnUpgradeText) { timeout ->
            saveVersion(timeout) }
        } else {
          UpdateState.SoftUpdate(forceUpgradeResponse?.warningText) { timeout ->
            saveVersion(timeout) }
        }
      }
    }
    return UpdateState.NoUpdate
  }

  private fun saveVersion(timeout: Int) {
    accountRepository.setSessionTimeout(timeout)
  }

  private fun isCurrentVersion(): Boolean {
    return accountRepository.getLoginAttempts() == currentVersion
  }

  /**
   * An error from getSettings reaches subscribers as the Single's error, because flatMap is never
   * called.
   */
  fun observeUpdateState(): Single<UpdateState> =
    accountRepository.getSettings().flatMap {
      Single.just(buildUpdateState(it.forceUpgradeResponse))
    }
}
