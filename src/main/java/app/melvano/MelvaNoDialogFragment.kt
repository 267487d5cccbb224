/*
 * Shows a full-screen dialog that lists MelvaNoItem rows under a toolbar, with the list and the
 * title passed in through fragment arguments. show packs both into the arguments bundle, and the
 * lazy properties read them back when the view is built. onViewCreated then sets up the toolbar
 * and the list, and the title resource also decides which analytics screen event fires.
 */
package app.melvano

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.analytics.MdvAnalytics
import com.lanrono.blinkandroid.R
import app.ui.ext2.showDialogIfAllowed as showDialog
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_fragment_mdv_information.*

class MelvaNoDialogFragment : BaseDialogFragment() {

  @Inject
  lateinit var tracker: MdvAnalytics

  companion object {
    /**
     * A null list is stored as a null entry, so the dialog sets no adapter and shows no rows.
     */
    fun show(list: List<MelvaNoItem>?, @StringRes toolbarTitleRes: Int, fragmentManager: FragmentManager) {
      val fragment = MelvaNoDialogFragment().apply {
        arguments = bundleOf(
          "toolbarTitleRes" to toolbarTitleRes
        ).apply { putParcelableArrayList("melvaNoList", list?.let { ArrayList(it) }) }
      }
      fragment.showDialog(fragmentManager, "MelvaNoDialogFragment")
    }
  }

  private val informationList: ArrayList<MelvaNoItem>? by lazy {
    arguments?.getParcelableArrayList("melvaNoList")
  }

  @get:StringRes
  private val toolbarTitleRes: Int by lazy {
    // getInt returns 0 when the arguments exist but lack the key, so the default title applies
    // only when there are no arguments at all.
    arguments?.getInt("toolbarTitleRes") ?: R.string.how_it_works_toolbar_title
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.dialog_fragment_mdv_information, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initActionBar()
    initRecyclerView()

    // The title resource decides the analytics event: only the why-pricey header is tracked as the
    // price screen, and every other title is tracked as how-it-works.
    if (toolbarTitleRes == R.string.mdv_why_pricey_header) {
      tracker.trackWhyPriceScreen()
    } else {
      tracker.trackHowItWorksScreen()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun onNavigationClick(view: View) {
    dialog?.dismiss()
  }

  private fun initActionBar() {
    toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    toolbar.title = getString(toolbarTitleRes)
  }

  private fun initRecyclerView() {
    informationList?.let { melvaNoList ->
      recyclerView.adapter = MelvaNoAdapter().apply {
        items = melvaNoList
      }
    }
  }
}
