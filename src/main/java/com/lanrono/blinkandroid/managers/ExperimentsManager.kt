/*
 * Lazily created singleton that answers experiment-enrollment questions for the current account.
 * Checking enrollment reads only local persistence, keyed by the account id. Enrolling goes
 * through the API manager and returns its Flowable unchanged. Nothing here writes the local
 * enrollment record after the call completes.
 */
package com.lanrono.blinkandroid.managers

import com.lanrono.blinkandroid.api.ApiManager
import com.lanrono.blinkandroid.models.EnrollmentResponse

import io.reactivex.Flowable

import kotlin.jvm.JvmStatic

class ExperimentsManager private constructor() {

    private val mPersistenceManager: PersistenceManager = PersistenceManager.get()
    private val mAccountManager: BlinkAccountManager = BlinkAccountManager.get()
    private val mApiManager: ApiManager = ApiManager.get()

    companion object {
        private val sInstance: ExperimentsManager by lazy {
            ExperimentsManager()
        }

        @JvmStatic
        @Synchronized
        fun get(): ExperimentsManager = sInstance
    }

    /**
     * The account id is read on each call, so an account change shows up in the next check.
     */
    fun isUserEnrolledInExperiment(experiment: String) = mPersistenceManager
        .isEnrolledInExperiment(mAccountManager.accountId, experiment)

    fun enrollInExperiment(experiment: String): Flowable<EnrollmentResponse>
        = mApiManager.enrollInExperiment(experiment)

}
