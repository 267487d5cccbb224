/*
 * Shows the terms of use as a full-screen dialog with a title and a close button. It records an
 * analytics screen event each time its view is created. Callers open it through Launcher.invoke,
 * which shows it under a fixed tag via showDialogIfAllowed.
 */
package app.medinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.analytics.MdvAnalytics
import app.ui.ext2.showDialogIfAllowed as showDialog
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import com.lanrono.blinkandroid.R
import javax.inject.Inject

class TermsOfUseDialogFragment : BaseDialogFragment() {

    /**
     * onViewCreated calls this, so it must be injected by then; a lateinit read before that
     * throws.
     */
    @Inject
    lateinit var tracker: MdvAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_fragment_terms_of_use, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.section_title_txt)
            .setText(R.string.terms_title)
        requireView().findViewById<ImageView>(R.id.close_img).setOnClickListener(::onCloseClick)

        tracker.trackTermsOfUseScreen()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        requireDialog().dismiss()
    }

    companion object Launcher {
        operator fun invoke(fragmentManager: FragmentManager) {
            // The fixed tag identifies this dialog within the fragment manager.
            TermsOfUseDialogFragment().showDialog(fragmentManager, "TermsOfUseDialogFragment")
        }
    }
}
