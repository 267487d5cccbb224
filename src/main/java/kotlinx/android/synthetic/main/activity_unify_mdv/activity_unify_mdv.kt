/*
 * Activity extensions that look up the toolbar, progress bar and list by id on every access;
 * nothing is cached between reads.
 */
package kotlinx.android.synthetic.main.activity_unify_mdv

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Activity.toolbar_mdv: Toolbar
    get() = findViewById(R.id.toolbar_mdv)

val Activity.progressBar: ProgressBar
    get() = findViewById(R.id.progressBar)

val Activity.recycler_view: RecyclerView
    get() = findViewById(R.id.recycler_view)
