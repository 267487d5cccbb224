package com.lanrono.blinkandroid.ui.cart.pages

import com.lanrono.blinkandroid.api.ApiManager
import com.lanrono.blinkandroid.managers.CartManager
import com.lanrono.blinkandroid.managers.PersistenceManager
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage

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


    /** A change to the page's form rechecks whether it can be submitted. */
    protected open fun onFormChanged() {
        updateSubmitState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
