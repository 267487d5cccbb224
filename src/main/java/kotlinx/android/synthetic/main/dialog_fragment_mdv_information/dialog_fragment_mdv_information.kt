/*
 * Finds the dialog's toolbar and list under the fragment's root view. requireView throws while the
 * fragment has no view, whether before it is created or after it is destroyed.
 */
package kotlinx.android.synthetic.main.dialog_fragment_mdv_information

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.toolbar: Toolbar
    get() = requireView().findViewById(R.id.toolbar)

val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
