/*
 * Looks up the order detail dialog's close button, loading indicator, date and list under the
 * fragment's root view, searching anew on each read. requireView throws if the fragment has no
 * view.
 */
package kotlinx.android.synthetic.main.dialog_fragment_order_detail

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.close_btn: ImageView
    get() = requireView().findViewById(R.id.close_btn)

val Fragment.loadingIndicator: ProgressBar
    get() = requireView().findViewById(R.id.loadingIndicator)

val Fragment.orderDate: TextView
    get() = requireView().findViewById(R.id.orderDate)

val Fragment.recycler_view: RecyclerView
    get() = requireView().findViewById(R.id.recycler_view)
