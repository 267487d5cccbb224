/*
 * Fragment extensions that read views from the fragment's view by id. requireView throws
 * IllegalStateException when the fragment has no view, so use them only between onCreateView and
 * onDestroyView.
 */
package kotlinx.android.synthetic.main.change_password

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrono.blinkandroid.R

val Fragment.view_title: TextView
    get() = requireView().findViewById(R.id.view_title)

val Fragment.view_close: View
    get() = requireView().findViewById(R.id.view_close)

val Fragment.view_submit: Button
    get() = requireView().findViewById(R.id.view_submit)

val Fragment.progressBar: ProgressBar
    get() = requireView().findViewById(R.id.progressBar)
