/*
 * Activity extensions that look up the onboarding screen's views by id on every access; nothing is
 * cached, so each read searches the view tree.
 */
package kotlinx.android.synthetic.main.activity_onboarding

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.lanrono.blinkandroid.R

val Activity.searchMedsButton: Button
    get() = findViewById(R.id.searchMedsButton)

val Activity.signInButton: TextView
    get() = findViewById(R.id.signInButton)

val Activity.createAccountText: TextView
    get() = findViewById(R.id.createAccountText)
