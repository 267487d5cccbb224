/*
 * Finds the pharmacy screen's loading indicator and list under the fragment's root view, repeating
 * the search on each read.
 */
package kotlinx.android.synthetic.main.ecomm_pharmacy_fragment

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.loadingIndicator: ProgressBar
    get() = requireView().findViewById(R.id.loadingIndicator)

val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
