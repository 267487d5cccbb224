/*
 * Exposes the insurance screen's progress indicator, the no_insurance_contents container and the
 * insurance list, each found under the fragment's root view. no_insurance_contents is a plain
 * View, so only View methods are reachable on it.
 */
package kotlinx.android.synthetic.main.fragment_insurance

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.progress_indicator: ProgressBar
    get() = requireView().findViewById(R.id.progress_indicator)

val Fragment.no_insurance_contents: View
    get() = requireView().findViewById(R.id.no_insurance_contents)

val Fragment.insurance_list: RecyclerView
    get() = requireView().findViewById(R.id.insurance_list)
