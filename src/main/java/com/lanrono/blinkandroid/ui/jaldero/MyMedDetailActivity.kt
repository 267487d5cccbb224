/*
 * Shows the detail screen for one medication by hosting a MyMedDetailFragment. createIntent stores
 * the medication's medNameId under the "my_med_data_id" extra, and createFragment reads that same
 * key back, so the two keys must stay equal.
 */
package com.lanrono.blinkandroid.ui.jaldero

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication
import com.lanrono.blinkandroid.ui.base.BaseSingleFragmentActivity

class MyMedDetailActivity : BaseSingleFragmentActivity<MyMedDetailFragment>() {

    companion object {

        fun createIntent(context: Context, data: V2MyMedication): Intent {
            val intent = Intent(context, MyMedDetailActivity::class.java)
            intent.putExtra("my_med_data_id", data.medNameId)
            return intent
        }
    }

    override fun createFragment(intent: Intent?): MyMedDetailFragment {
        // If the intent or the extra is missing, null is passed to MyMedDetailFragment.create.
        val strInt = intent?.extras?.getString("my_med_data_id")
        return MyMedDetailFragment.create(strInt)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mToolbar?.setTitle(R.string.medication_details)
    }


}
