/*
 * Looks up the patient profile screen's proceed button, title, back view and list under the
 * fragment's root view. title is declared on Fragment here and on LayoutContainer elsewhere, so
 * the receiver and the import pick the accessor.
 */
package kotlinx.android.synthetic.main.fragment_patient_profile

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.proceedBtn: Button
    get() = requireView().findViewById(R.id.proceedBtn)

val Fragment.title: TextView
    get() = requireView().findViewById(R.id.title)

val Fragment.backBtn: View
    get() = requireView().findViewById(R.id.backBtn)

val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
