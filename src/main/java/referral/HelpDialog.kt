/*
 * Shows a dialog whose layout binds to a ReferralCreditViewModel, records a screen view once its
 * view exists, and dismisses from its close button. Callers open it through the companion show
 * method. tracker must be assigned before onViewCreated, or the lateinit access throws.
 */
package referral

import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.ReferralCreditDialogBinding
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.funding.ReferralCreditViewModel

class HelpDialog : BaseDialogFragment() {
    companion object {
        fun show(
            fragmentManager: FragmentManager,
        ) {
            val fragment = HelpDialog()
            // The style is set before showing, so the dialog opens with the fade theme.
            fragment.setStyle(STYLE_NORMAL, R.style.AppTheme_BaseDialogFragmentWithFade)
            fragment.showDialogIfAllowed(fragmentManager, "ColosseumReferralCreditFragment")
        }

    }

    lateinit var binding: ReferralCreditDialogBinding
    lateinit var tracker: ReferralCreditTracker
    /**
     * viewModels scopes the view model to this fragment, so it survives configuration changes.
     */
    private val viewModel by viewModels<ReferralCreditViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ReferralCreditDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // With the view lifecycle owner set, LiveData in the layout updates only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackScreen()
        requireView().findViewById<ImageView>(R.id.iv_close_button).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
