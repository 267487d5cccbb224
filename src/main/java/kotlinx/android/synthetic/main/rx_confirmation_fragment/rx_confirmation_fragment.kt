/*
 * Reaches the prescription confirmation screen's medication list, continue button, header and back
 * view under the fragment's root view. toolbar is a TextView here but a Toolbar in the MDV
 * information dialog's package, so the view behind each id must match its own package's type.
 */
package kotlinx.android.synthetic.main.rx_confirmation_fragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.list_medications: RecyclerView
    get() = requireView().findViewById(R.id.list_medications)

val Fragment.confirmationContinueButton: Button
    get() = requireView().findViewById(R.id.confirmationContinueButton)

val Fragment.toolbar: TextView
    get() = requireView().findViewById(R.id.toolbar)

val Fragment.toolbar_back: View
    get() = requireView().findViewById(R.id.toolbar_back)

val Fragment.medications_header: TextView
    get() = requireView().findViewById(R.id.medications_header)
