/*
 * Shows one fragment chosen by the caller inside a plain activity, with an optional toolbar title.
 * Callers go through the companion's start helpers, which pack a SingleFragment and an optional
 * title resource into intent extras. onCreate reads these extras lazily, sets up the toolbar, and
 * builds the fragment only on a fresh launch.
 */
package com.lanrono.blinkandroid.ui.reverie.singlefragmentactivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.extensions.hide
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_single_fragment.*

class SingleFragmentActivity : DaggerAppCompatActivity() {

    private val pageTitle by lazy {
        // A null title from start is stored as a null extra, so this falls back to 0 and the
        // toolbar is hidden.
        intent.getIntExtra("displayTitle", 0)
    }

    private val pageFragment by lazy {
        // The caller must supply this extra; the cast fails if it is absent or of another type.
        intent.getParcelableExtra("displayFragment") as SingleFragment
    }

    private fun initActionBar() {
        backArrow.setOnClickListener { onBackPressed() }

        // Without a title resource the toolbar is hidden entirely
        if (pageTitle > 0) {
            toolbarTitle.setText(pageTitle)
        } else {
            toolbar.hide()
        }
    }

    private fun initFragment() {
        val fragment: Fragment = pageFragment.createFragment()

        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, fragment)
        }.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)

        initActionBar()
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            // This overload always opens the more-free-meds screen with its label.
            start(
                activity,
                SingleFragment.MORE_FREE_MEDS_FRAGMENT,
                R.string.more_free_meds_label
            )
        }

        fun start(activity: Activity, fragment: SingleFragment, title: Int? = null) {
            val intent = Intent(activity, SingleFragmentActivity::class.java).apply {
                putExtras(
                    bundleOf("displayFragment" to fragment, "displayTitle" to title)
                )
            }

            activity.startActivity(intent)
        }

        fun startForResult(activity: Activity, fragment: SingleFragment, title: Int?, requestCode: Int) {
            val intent = Intent(activity, SingleFragmentActivity::class.java).apply {
                putExtras(bundleOf("displayFragment" to fragment, "displayTitle" to title))
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
