/*
 * A full-screen dialog showing a fixed layout whose only wired control is the close button. show
 * creates a new instance and passes it to showOnce under a fixed tag.
 */
package howitworks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment

/**
 * How the discount experience works, in its steps.
 */
class HowBlinkWorksDialogFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_fragment_how_blink_works, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain closeButton; a missing id makes this throw when the view is
        // created.
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The style is set before showing, since DialogFragment reads it when it builds its
            // dialog.
            HowBlinkWorksDialogFragment()
                .apply { setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade) }
                .showOnce(fragmentManager, "HowBlinkWorksDialogFragment")
        }
    }
}
