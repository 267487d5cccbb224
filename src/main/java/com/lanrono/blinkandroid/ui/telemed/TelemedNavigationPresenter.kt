package com.lanrono.blinkandroid.ui.telemed

/**
 * Moves between the tele-visit screens; BaseTelemedMvpFragment hands it to its screen's
 * TelemedPresenter.
 */
interface TelemedNavigationPresenter
