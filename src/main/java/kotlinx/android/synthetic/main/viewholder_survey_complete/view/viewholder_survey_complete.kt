package kotlinx.android.synthetic.main.viewholder_survey_complete.view

import android.view.View
import android.widget.Button
import com.lanrono.blinkandroid.R

// Synthetic view accessors of the layout the viewholder_survey_complete holder binds, on the holder's item view.

val View.continueButton: Button
    get() = findViewById(R.id.continueButton)
