package com.lanrono.blinkandroid.ecomm.locationprompt

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.testing.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The location prompt that the medication screen (MdvUnifyActivity) opens for a member without the
 * location permission: injected by the root component's fragment component, its dialog shows and
 * its OK button asks for the location permissions that the manifest declares.
 */
@RunWith(RobolectricTestRunner::class)
class LocationPromptDialogFragmentTest {

    @Test
    fun aMemberWithoutLocationIsAskedForIt() {
        val app = RuntimeEnvironment.getApplication()
        val standIn = StandInApp()
        // Only the property read matters here; its value is unused.
        standIn.visitor
        standIn.users.setPinRequired(true)
        val mdv = Robolectric.buildActivity(
            MdvUnifyActivity::class.java,
            Intent(app, MdvUnifyActivity::class.java).putExtra("slugKey", "atorvastatin").putExtra("medNameKey", "Atorvastatin")
        ).setup().get()
        // Runs posted work such as the prompt's fragment commit; without it the lookup below could
        // be null, and the cast would throw.
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = mdv.supportFragmentManager.findFragmentByTag("locationPrompt") as LocationPromptDialogFragment
        assertNotNull(prompt.locationPromptViewedUseCase)
        val dialog = (prompt as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val asked = shadowOf(mdv).lastRequestedPermission.requestedPermissions.toList()
        // List equality, so coarse must be requested before fine.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), asked)
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        // Unlike the check above, containsAll ignores order and any extra declared permissions.
        assertTrue(declared.toList().containsAll(asked))
        standIn.close()
    }
}
