package com.lanrono.blinkandroid.ui.telemed

import com.lanrono.blinkandroid.ui.base.mvp.MvpPresenter
import com.lanrono.blinkandroid.ui.base.mvp.MvpView

/**
 * The presenter of a tele-visit screen (BaseTelemedMvpFragment): it is handed the navigation
 * presenter that moves between the tele-visit screens.
 */
interface TelemedPresenter<V : MvpView> : MvpPresenter<V> {
    fun setNavigationPresenter(navigationPresenter: TelemedNavigationPresenter)
}
