/*
 * Finds the plan, bin, rx_grp, pcn and member_id texts of an insurance row under the row's view,
 * searching anew on each read.
 */
package kotlinx.android.synthetic.main.viewholder_insurance.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.plan: TextView
    get() = findViewById(R.id.plan)

val View.bin: TextView
    get() = findViewById(R.id.bin)

val View.rx_grp: TextView
    get() = findViewById(R.id.rx_grp)

val View.pcn: TextView
    get() = findViewById(R.id.pcn)

val View.member_id: TextView
    get() = findViewById(R.id.member_id)
