/*
 * Base class for telemed MVP fragments. It optionally binds a progress bar and shows or hides it.
 * It hands error dialogs to DialogUtil together with the host activity. It also lets a navigation
 * presenter be given to the fragment's presenter, whether or not that presenter has been created
 * yet.
 */
package com.lanrono.blinkandroid.ui.telemed

import android.view.View
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.util.DialogUtil
import app.util.ViewUtils as ViewVisibility
import com.lanrono.blinkandroid.ui.base.mvp.BaseMvpFragment
import com.lanrono.blinkandroid.ui.base.mvp.MvpView

abstract class BaseTelemedMvpFragment<V: MvpView, P: TelemedPresenter<V>> : BaseMvpFragment<V,P>() {

    @BindView(R.id.progress_bar)
    @JvmField var progressBar: View? = null

    /**
     * Reuses the current presenter or creates one first, so this can be called before the normal
     * setup has made a presenter. The !! on the next call relies on getPresenter returning the
     * presenter just passed to setPresenter.
     */
    fun setNavigationPresenter(navigationPresenter: TelemedNavigationPresenter) {
        // Make sure a presenter exists before handing it the navigation presenter
        setPresenter((getPresenter() ?: createPresenter()))
        getPresenter()!!.setNavigationPresenter(navigationPresenter)
    }

    /**
     * Open so that subclasses can change how errors appear. The activity passed along is null
     * while the fragment is detached.
     */
    open fun showErrorDialog(message: String, titleRes: Int?, confirmButtonRes: Int,
            listener: DialogUtil.ErrorDialogClosedListener?) {
        DialogUtil.showErrorDialog(activity, message, titleRes, confirmButtonRes, listener)
    }

    /**
     * Both progress methods do nothing while progressBar is null, for example before views are
     * bound.
     */
    open fun hideProgress() {
        progressBar?.let { ViewVisibility.setGone(it) }
    }

    open fun showProgress() {
        progressBar?.let { ViewVisibility.setVisible(it) }
    }
}
