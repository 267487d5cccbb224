/*
 * Activity that hosts the telemed screens. It builds the main telemed presenter and gives it the
 * support fragment manager. It inflates fragment_layout and needs no view setup of its own.
 */
package com.lanrono.blinkandroid.ui.telemed

import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ui.base.mvp.BaseMvpActivity

class MainTelemedActivity : BaseMvpActivity<PostVisitMainView, MainTelemedPresenter>(), PostVisitMainView {

    override fun createPresenter(): MainTelemedPresenter {
        // The activity is passed twice, once as the view and once as the last constructor
        // argument. The session listener comes from the base activity.
        return MainTelemedPresenterImpl(this, mAppSessionListener, this)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_layout
    }

    override fun initView() {
    }

    override fun provideFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    companion object
}
