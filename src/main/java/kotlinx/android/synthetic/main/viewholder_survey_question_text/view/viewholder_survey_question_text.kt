package kotlinx.android.synthetic.main.viewholder_survey_question_text.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanrono.blinkandroid.R

// Synthetic view accessors of the layout the viewholder_survey_question_text holder binds, on the holder's item view.

val View.questionNumberText: TextView
    get() = findViewById(R.id.questionNumberText)

val View.spacer: View
    get() = findViewById(R.id.spacer)

val View.questionText: TextView
    get() = findViewById(R.id.questionText)

val View.textInput: EditText
    get() = findViewById(R.id.textInput)

val View.characterCount: TextView
    get() = findViewById(R.id.characterCount)
