/*
 * Sets up app-wide services when the process starts and makes the application reachable as a
 * process-wide singleton. The constructor records the instance for get(). onCreate then
 * initialises, in this order, the databases, AppController, crash and attribution reporting and
 * the injected services, and after that installs an RxJava error handler and three activity
 * lifecycle listeners. The inner LifecycleCallbacks keeps a reference to the most recently started
 * FragmentActivity, and all analytics access goes through one BlinkAnalytics held in the companion
 * object.
 */
package com.lanrono.blinkandroid

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import app.account.AccountService
import app.medications2.MedicationsManager
import app.prescriptions.mapping.PrescriptionApi
import app.util.StartActivityToggle
import com.lanrono.blinkandroid.analytics.BlinkAnalytics
import com.lanrono.blinkandroid.db.DbHelper
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider
import com.raizlabs.android.dbflow.config.FlowManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import lifecycle.ActivityCallbacks
import logging.AppLogger

open class BlinkApplication : BlinkBaseApplication() {
  init {
    // Set during construction, so get() works from then on; before the application object exists,
    // get() throws on the null instance.
    instance = this
  }

  private var currentActivity: FragmentActivity? = null

  /**
   * All four must be assigned before onCreate reaches initServices; reading an unassigned lateinit
   * property throws UninitializedPropertyAccessException.
   */
  lateinit var trackingUtils: AnalyticsTracker
  lateinit var accountRepo: AccountService
  lateinit var medicationRepo: MedicationsManager
  lateinit var reverieRepo: PrescriptionApi

  /**
   * Called from onCreate after initAnalytics: it clears the account and prescription sessions and
   * starts medication observation.
   */
  private fun initServices() {
    trackingUtils.initialize(applicationContext, "YOUR_TRACKING_TOKEN")
    accountRepo.clearSession()
    medicationRepo.startObserving()
    reverieRepo.clearSession()
  }

  /**
   * Subclasses may override this to change crash and attribution setup; Crashlytics collection is
   * switched on before the attribution SDK is created.
   */
  protected open fun initAnalytics() {
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    // init adjust (ads tracking)
    val adjustConfig =
      AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
    Adjust.onCreate(adjustConfig)
  }

  override fun onCreate() {
    super.onCreate()
    // The older screens' databases: DBFlow's and the one DbHelper opens.
    FlowManager.init(this)
    DbHelper.init(this, BuildConfig.DEBUG)
    // Their preferences and HTTP stack, which a deep link may reach before any screen has set them up.
    AppController.getInstance(this)
    initAnalytics()
    initServices()

    // Replaces RxJava's default handler, which would crash the process on errors with no
    // subscriber left; every such error is logged here instead, UndeliverableException with a
    // short note only.
    RxJavaPlugins.setErrorHandler { logUndeliverableError(it) }
    // Only LifecycleCallbacks is defined here, and it is the only listener that updates
    // currentActivity.
    registerActivityLifecycleCallbacks(LifecycleCallbacks())
    registerActivityLifecycleCallbacks(ActivityCallbacks(true, true))
    registerActivityLifecycleCallbacks(com.lanrono.blinkandroid.manager.ActivityStack.getInstance())
    StartActivityToggle.enableStartActivity(this)
  }

  private inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
      AppLogger.log("onActivityStarted() called with: activity = [$activity]")
      if (activity is FragmentActivity) {
        // Only FragmentActivity instances are kept; the reference is cleared when that
        // activity is destroyed.
        currentActivity = activity
      }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
      // Identity check: a later activity may already have replaced the reference, and destroying
      // an older one must not clear it.
      if (currentActivity === activity) {
        currentActivity = null
      }
    }
  }

  /**
   * Delegates to the AppController singleton that onCreate already created with this context.
   */
  fun actionMapProvider(): ServiceActionMapProvider = AppController.getInstance(this).actionMapProvider()

  companion object {
    private var instance: BlinkApplication? = null
    // A single instance for the whole process; getAnalytics and getTracker both return this same
    // object.
    private val analytics = BlinkAnalytics()

    @JvmStatic
    fun get(): BlinkApplication = instance!!

    @JvmStatic
    fun getAnalytics(): BlinkAnalytics = analytics

    @JvmStatic
    fun getTracker(): BlinkAnalytics = analytics

    private fun logUndeliverableError(e: Throwable) {
      if (e is UndeliverableException) {
        AppLogger.log("Caught undeliverable")
      } else {
        AppLogger.e(e, "Unhandled RxJava error")
      }
    }
  }
}
