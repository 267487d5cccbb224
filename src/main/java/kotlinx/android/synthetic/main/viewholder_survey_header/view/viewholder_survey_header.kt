package kotlinx.android.synthetic.main.viewholder_survey_header.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R

// Synthetic view accessors of the layout the viewholder_survey_header holder binds, on the holder's item view.

val View.surveyTitle: TextView
    get() = findViewById(R.id.surveyTitle)

val View.surveySubtitle: TextView
    get() = findViewById(R.id.surveySubtitle)
