package com.lanrono.blinkandroid.ecomm.locationprompt

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.testing.StandInApp
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The location prompt that the medication screen (MdvUnifyActivity) opens for a member without the
 * location permission: injected by the root component's fragment component, its dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
class LocationPromptDialogFragmentTest {

    @Test
    fun aMemberWithoutLocationIsAskedForIt() {
        val app = RuntimeEnvironment.getApplication()
        val standIn = StandInApp()
        standIn.visitor
        standIn.users.setPinRequired(true)
        val mdv = Robolectric.buildActivity(
            MdvUnifyActivity::class.java,
            Intent(app, MdvUnifyActivity::class.java).putExtra("slugKey", "atorvastatin").putExtra("medNameKey", "Atorvastatin")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = mdv.supportFragmentManager.findFragmentByTag("locationPrompt") as LocationPromptDialogFragment
        assertNotNull(prompt.locationPromptViewedUseCase)
        assertNotNull((prompt as DialogFragment).dialog)
        standIn.close()
    }
}
