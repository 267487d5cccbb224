package kotlinx.android.synthetic.main.viewholder_survey_question_number.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanrono.blinkandroid.R

// Synthetic view accessors of the layout the viewholder_survey_question_number holder binds, on the holder's item view.

val View.questionNumberText: TextView
    get() = findViewById(R.id.questionNumberText)

val View.spacer: View
    get() = findViewById(R.id.spacer)

val View.questionText: TextView
    get() = findViewById(R.id.questionText)

val View.numberInput: EditText
    get() = findViewById(R.id.numberInput)
