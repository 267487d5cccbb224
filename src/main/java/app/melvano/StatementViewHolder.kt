/*
 * Binds a Statement row and falls back to a default heading string when the item has no title. The
 * adapter matches this holder to its rows by layoutRes.
 */
package app.melvano

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.mdv_information_statement.*

class StatementViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

  fun bindStatement(statement: MelvaNoItem.Statement) = with(containerView) {
    title.text = statement.title ?: context.getString(R.string.how_it_works_colon)
    description.text = statement.description
  }

  companion object {
    val layoutRes: Int
      get() = R.layout.mdv_information_statement

    fun create(context: Context, root: ViewGroup): StatementViewHolder {
      // attachToRoot is false because RecyclerView adds the view itself, and root only supplies
      // the layout parameters.
      val view = LayoutInflater.from(context).inflate(layoutRes, root, false)
      return StatementViewHolder(view)
    }
  }
}
