package com.lanrono.blinkandroid.reverie.singlefragmentactivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lanrono.blinkandroid.R
import app.util.ViewUtils

class SingleFragmentActivity : Hilt_SingleFragmentActivity() {

    private val pageTitle by lazy { intent.getIntExtra(DISPLAY_TITLE, 0) }

    /**
     * Throws if the intent lacks a SingleFragment, so the activity must be opened through start().
     */
    private val pageFragment by lazy { intent.getParcelableExtra<SingleFragment>(DISPLAY_FRAGMENT)!! }

    private fun initActionBar() {
        findViewById<ImageView>(R.id.backButton).setOnClickListener { onBackPressed() }
        when {
            // A title of 0, the default when none was passed, hides the toolbar entirely.
            pageTitle > 0 -> findViewById<TextView>(R.id.toolbarTitle).setText(pageTitle)
            else -> ViewUtils.setGone(findViewById<View>(R.id.toolbar))
        }
    }

    /**
     * Uses replace with a fresh fragment; called only on first creation, so after recreation the
     * restored fragment is kept.
     */
    private fun initFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, pageFragment.newInstance())
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        initActionBar()
        if (savedInstanceState == null) initFragment()
    }

    companion object {

        private const val DISPLAY_TITLE = "displayTitle"
        private const val DISPLAY_FRAGMENT = "displayFragment"

        /**
         * @param activity (Activity, required) the Activity from which this is called
         * @param fragment (SingleFragment, required) the Fragment in its wrapper
         * @param titleResource (Int, optional) the String resource ID of the Fragment title
         */
        @JvmStatic
        fun start(activity: Activity, fragment: SingleFragment, titleResource: Int? = null) {
            // A null titleResource is put into the bundle as null, and getIntExtra then falls back
            // to 0.
            val intent = Intent(activity, SingleFragmentActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        DISPLAY_FRAGMENT to fragment,
                        DISPLAY_TITLE to titleResource
                    )
                )
            }
            // Request code 999 is what the caller's onActivityResult must match.
            activity.startActivityForResult(intent, 999)
        }
    }
}
