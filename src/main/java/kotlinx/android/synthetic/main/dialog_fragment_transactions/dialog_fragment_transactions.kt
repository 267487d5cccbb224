/*
 * Gives the transactions dialog typed access to its views under the fragment's root view. The
 * names closeButton, titleText, recyclerView and loadingIndicator recur in other packages, so the
 * import decides which accessor a call reaches.
 */
package kotlinx.android.synthetic.main.dialog_fragment_transactions

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.closeButton: ImageView
    get() = requireView().findViewById(R.id.closeButton)

val Fragment.titleText: TextView
    get() = requireView().findViewById(R.id.titleText)

val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)

val Fragment.loadingIndicator: ProgressBar
    get() = requireView().findViewById(R.id.loadingIndicator)
