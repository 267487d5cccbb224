package com.lanrono.blinkandroid.ui.cart.pages

import com.lanrono.blinkandroid.api.ApiManager
import com.lanrono.blinkandroid.managers.CartManager
import com.lanrono.blinkandroid.managers.PersistenceManager
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage
import timber.log.Timber

/**
 * Base for checkout wizard pages. Each instance reads the cart, persistence and API managers once,
 * at construction, so subclasses share these without looking them up again.
 */
abstract class BaseOrderWizardPage protected constructor() : BaseWizardPage() {

    @JvmField
    protected val mCartManager: CartManager = CartManager.get()
    @JvmField
    protected val mPersistenceManager: PersistenceManager = PersistenceManager.get()
    @JvmField
    protected val mApiManager: ApiManager = ApiManager.get()

    /** The same managers under the names the Java pages read. */
    @JvmField
    protected val cartManager: CartManager = mCartManager
    @JvmField
    protected val apiManager: ApiManager = mApiManager


    /** A change to the page's form rechecks whether it can be submitted. */
    protected open fun onFormChanged() {
        updateSubmitState()
    }

    /** Loads the server cart again (a failed load leaves the cart as it was), then hides the page's loading. */
    protected fun reloadCart() {
        mCartManager.reloadCart().doFinally { hideProgress() }.subscribe({ }, { Timber.e(it, "reloadCart(): failed") })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
