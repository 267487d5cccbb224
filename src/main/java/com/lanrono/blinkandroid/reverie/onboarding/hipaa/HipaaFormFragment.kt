/*
 * Shows a HIPAA authorization form whose HTML body comes from the Attestation navigation argument,
 * and enables the accept and reject controls only once the user has scrolled to the end of it.
 * Accepting or rejecting passes the decision to HipaaFormViewModel. Its loading state clears the
 * button listeners, and its result opens the main activity on the My Meds tab. The scroll listener
 * is kept in a field so onDestroyView can unregister it.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import app.deeplink.Tab
import app.util.ViewUtils
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import javax.inject.Inject

class HipaaFormFragment : Hilt_HipaaFormFragment() {

    private val viewModel: HipaaFormViewModel by viewModels()
    /**
     * Read lazily from the fragment arguments, so it resolves on first use; requireArguments
     * throws if no arguments were set.
     */
    private val attestation: Attestation by lazy {
        HipaaFormFragmentArgs.fromBundle(requireArguments()).attestation
    }

    @Inject
    lateinit var tracker: HipaaEventsTracker

    /**
     * Holds the listener added in attachListener so it can be removed when the view is destroyed.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hipaa_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps run after inflation because each one looks up child views through
        // requireView.
        initViews(attestation)
        attachListener(attestation)
        initEvent(attestation)
        initViewModelObservers()
    }

    override fun onDestroyView() {
        // The observer is touched only while it is alive, since ViewTreeObserver methods throw on
        // a dead observer.
        scrollChangedListener?.let { listener ->
            activity?.window?.decorView?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(listener)
        }
        scrollChangedListener = null
        super.onDestroyView()
    }

    private fun initEvent(attestation: Attestation) {
        // A null medication name list is reported as an empty string.
        tracker.trackHipaaAuthVisited(attestation.medNames ?: "")
    }

    private fun initViews(attestation: Attestation) {
        val result = attestation.formResult
        // If the form result or its body is null, the text view keeps whatever the layout gives
        // it.
        result?.body?.let {
            requireView().findViewById<TextView>(R.id.html_view_tv).text = getHtmlSpanned(it)
        }
    }

    private fun initViewModelObservers() {
        // The emitted Boolean is not inspected, so any emission, true or false, starts the main
        // activity on the My Meds tab.
        observe(viewModel.postAttestations) {
            MainReverieActivity.start(requireActivity(), Tab.MY_MEDS)
        }

        observe(viewModel.showLoading) {
            showProgressLoading(it)
            // Once a submission is in flight the click listeners are cleared, so further taps on
            // accept or reject do nothing; hiding the spinner does not restore them.
            if (it) removeListeners()
        }
    }

    private fun showProgressLoading(show: Boolean) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
        if (show) {
            ViewUtils.setVisible(progressBar)
        } else {
            ViewUtils.setGone(progressBar)
        }
    }

    private fun removeListeners() {
        val view = requireView()
        view.findViewById<Button>(R.id.accept_consent).setOnClickListener(null)
        view.findViewById<TextView>(R.id.reject_consent).setOnClickListener(null)
    }

    private fun attachListener(attestation: Attestation) {
        // Captured by the listener so the buttons are activated only the first time the end is
        // reached.
        var hasUserRead = false
        requireView().findViewById<NestedScrollView>(R.id.html_view_scroll_view).viewTreeObserver.addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener {
            val view = requireView()
            val childView = view.findViewById<ViewGroup>(R.id.html_view_scroll_view)?.getChildAt(0)
            // The end counts as reached when the content's bottom is at or above the visible
            // bottom. For example, a child bottom of 2000 with a height of 800 and scrollY of 1200
            // gives 2000 - 2000 = 0.
            if (childView != null && childView.bottom - (view.findViewById<NestedScrollView>(R.id.html_view_scroll_view).height + view.findViewById<NestedScrollView>(R.id.html_view_scroll_view).scrollY) <= 0 && !hasUserRead) {
                hasUserRead = true
                // End of scroll view is reached, do stuff!
                activateHtmlButtons(attestation)
            }
        }.also { scrollChangedListener = it })
    }

    private fun activateHtmlButtons(attestation: Attestation) {
        val view = requireView()
        view.findViewById<Button>(R.id.accept_consent).isEnabled = true
        // Accepting sends the text typed in terms_text_et as the representative name, which may be
        // empty.
        view.findViewById<Button>(R.id.accept_consent).setOnClickListener {
            tracker.trackHipaaAuthConsented(attestation.medNames ?: "")
            viewModel.postAttestations(true, attestation, view.findViewById<EditText>(R.id.terms_text_et).text.toString())
        }
        // Rejecting sends no representative name and fires no tracking event.
        view.findViewById<TextView>(R.id.reject_consent).setOnClickListener { viewModel.postAttestations(false, attestation, null) }
    }

    @Suppress("DEPRECATION")
    private fun getHtmlSpanned(form: String): Spanned {
        // API 24 and later take an explicit mode; legacy mode matches the block spacing of the
        // older one-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(form, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(form)
        }
    }
}
