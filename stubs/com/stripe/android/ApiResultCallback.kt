/*
 * Stand-in for com.stripe.android.ApiResultCallback (stripe-android 16): the result of a Stripe call.
 */
package com.stripe.android

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}
