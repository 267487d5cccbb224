/*
 * Logs each lifecycle call with the concrete class name and ties shared helpers to the lifecycle.
 * It fetches the AppController on attach and registers the session listener only between onResume
 * and onPause. Views are bound with ButterKnife once the view exists, and pending Rx subscriptions
 * are cleared on detach.
 */
package com.lanrono.blinkandroid.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.lanrono.blinkandroid.common.DummyEvent
import com.lanrono.blinkandroid.AppController
import com.lanrono.blinkandroid.AppSessionListener
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

abstract class BaseFragment : Fragment() {

    /**
     * Null until onAttach; the ?. calls in onPause and onResume skip the listener work while it is
     * null.
     */
    @JvmField
    protected var mAppController: AppController? = null
    @JvmField
    protected val mAppSessionListener = AppSessionListener()
    /**
     * clear() in onDetach disposes what was added but leaves the container usable, so a fragment
     * attached again can keep adding to it.
     */
    protected var mDisposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        Timber.d("onAttach() called for %s", javaClass.simpleName)
        super.onAttach(context)
        mAppController = AppController.getInstance(context)
    }

    override fun onDetach() {
        Timber.d("onDetach() called for %s", javaClass.simpleName)
        super.onDetach()
        mDisposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(dummyEvent: DummyEvent) {
        //NOOP
    }

    override fun onPause() {
        Timber.d("onPause() called for %s", javaClass.simpleName)
        super.onPause()
        mAppController?.removeListener(mAppSessionListener)

    }

    override fun onResume() {
        Timber.d("onResume() called for %s", javaClass.simpleName)
        super.onResume()
        mAppController?.addListener(mAppSessionListener)
    }

    override fun onStart() {
        Timber.d("onStart() called for %s", javaClass.simpleName)
        super.onStart()
    }

    override fun onStop() {
        Timber.d("onStop() called for %s", javaClass.simpleName)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated() called for %s", javaClass.simpleName)
        super.onViewCreated(view, savedInstanceState)
        // Binds this fragment's annotated fields and listeners to views in the created layout;
        // they are not bound before this call.
        ButterKnife.bind(this, view)
    }
}
