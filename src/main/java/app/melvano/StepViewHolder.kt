/*
 * Binds a Step row: title, description, an uppercased step label and an icon drawable. The adapter
 * matches this holder to its rows by layoutRes.
 */
package app.melvano

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_mdv_information.*
import java.util.Locale

class StepViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

  fun bindStep(melvaNo: MelvaNoItem.Step) = with(containerView) {
    title.text = melvaNo.title
    description.text = melvaNo.description
    // Uppercasing uses the device's default locale, so the result can differ by language; Turkish,
    // for example, maps a dotted i differently.
    step.text = melvaNo.step.uppercase(Locale.getDefault())
    icon.setImageResource(melvaNo.iconRes)
  }

  companion object {
    val layoutRes: Int
      get() = R.layout.viewholder_mdv_information

    fun create(context: Context, root: ViewGroup): StepViewHolder {
      // The view is inflated without being attached, and RecyclerView attaches it when it lays out
      // the holder.
      val view = LayoutInflater.from(context).inflate(layoutRes, root, false)
      return StepViewHolder(view)
    }
  }
}
