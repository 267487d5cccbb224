package com.lanrono.blinkandroid.ui.base.mvp;

/**
 * Base MVP View, all views should implement this interface
 */
public interface MvpView {

}
