/*
 * Gives the medication details screen its toolbar title and back view, both found under the
 * fragment's root view on every read.
 */
package kotlinx.android.synthetic.main.ecomm_med_details_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrono.blinkandroid.R

val Fragment.toolbarTitle: TextView
    get() = requireView().findViewById(R.id.toolbarTitle)

val Fragment.viewBack: View
    get() = requireView().findViewById(R.id.viewBack)
