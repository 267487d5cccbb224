/*
 * Shows the signed-in account's name and email in a full-screen dialog, read from the account
 * service once when the view is made. The service is injected into the field, so it must be set
 * before onViewCreated runs.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.account.AccountService
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import javax.inject.Inject

/**
 * The signed-in account's profile: its name and email.
 */
class ProfileFragment : BaseDialogFragment() {

    @Inject
    lateinit var accountRepository: AccountService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profile = accountRepository.getProfile()
        // Null name parts are dropped before joining, so a first name "Ann" with no last name
        // gives "Ann", and with both missing the text is empty.
        view.findViewById<TextView>(R.id.profileNameText).text =
            listOfNotNull(profile.firstName, profile.lastName).joinToString(" ")
        view.findViewById<TextView>(R.id.profileEmailText).text = profile.email
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            ProfileFragment()
                .apply { setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade) }
                .showOnce(fragmentManager, "ProfileFragment")
        }
    }
}
