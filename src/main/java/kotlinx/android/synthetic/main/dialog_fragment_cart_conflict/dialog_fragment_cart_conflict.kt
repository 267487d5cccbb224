/*
 * Fragment extensions that look up the cart conflict dialog's views by id on every read, with
 * nothing cached.
 */
package kotlinx.android.synthetic.main.dialog_fragment_cart_conflict

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.titleToolbar: TextView
    get() = requireView().findViewById(R.id.titleToolbar)

val Fragment.backIconImageView: ImageView
    get() = requireView().findViewById(R.id.backIconImageView)

val Fragment.orderOptionsRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.orderOptionsRecyclerView)

val Fragment.confirmButton: Button
    get() = requireView().findViewById(R.id.confirmButton)

/**
 * Like the others, this goes through requireView, which throws IllegalStateException before the
 * fragment's view exists or after it is gone.
 */
val Fragment.loadingLayout: FrameLayout
    get() = requireView().findViewById(R.id.loadingLayout)
