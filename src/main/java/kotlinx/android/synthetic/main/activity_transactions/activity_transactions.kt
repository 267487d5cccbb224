/*
 * Activity extensions that look up the transactions screen's views by id on every access, with
 * nothing cached. They work only once the activity's content view holds these ids.
 */
package kotlinx.android.synthetic.main.activity_transactions

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Activity.go_back: ImageView
    get() = findViewById(R.id.go_back)

val Activity.action_bar_title: TextView
    get() = findViewById(R.id.action_bar_title)

val Activity.more_transactions_list: RecyclerView
    get() = findViewById(R.id.more_transactions_list)

val Activity.progress: ProgressBar
    get() = findViewById(R.id.progress)

val Activity.emptyStateView: View
    get() = findViewById(R.id.emptyStateView)
