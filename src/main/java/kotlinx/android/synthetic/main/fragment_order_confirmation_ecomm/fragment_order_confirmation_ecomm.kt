/*
 * Finds the order status list of the ecommerce confirmation screen under the fragment's root view
 * on each read.
 */
package kotlinx.android.synthetic.main.fragment_order_confirmation_ecomm

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

val Fragment.rv_order_status: RecyclerView
    get() = requireView().findViewById(R.id.rv_order_status)
