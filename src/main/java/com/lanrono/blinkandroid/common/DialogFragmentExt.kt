package com.lanrono.blinkandroid.common

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog under a tag, first removing any fragment already under that tag. It does
 * nothing once either state is saved, so commit() cannot throw.
 */
fun DialogFragment.showOnce(fragmentManager: FragmentManager, tag: String) {
    if (isStateSaved || fragmentManager.isStateSaved) return

    // Flushes queued commits so that findFragmentByTag also sees a fragment added by an earlier
    // commit that has not yet run.
    fragmentManager.executePendingTransactions()

    val previousInstance = fragmentManager.findFragmentByTag(tag)
    fragmentManager.beginTransaction().apply {
        previousInstance?.apply(::remove)
        add(this@showOnce, tag)
        commit()
    }
}
