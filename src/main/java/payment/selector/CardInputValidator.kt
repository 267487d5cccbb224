package payment.selector

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.view.children
import com.stripe.android.model.CardParams
import com.stripe.android.view.CardMultilineWidget

/**
 * Watches a card widget's fields and, after each edit, hands on the card they hold: its params
 * once complete and valid, else null.
 */
class CardInputValidator(
    private val widget: CardMultilineWidget,
    private val onValidated: (CardParams?) -> Unit
) : TextWatcher {

    init {
        widget.children.filterIsInstance<EditText>().forEach { it.addTextChangedListener(this) }
    }

    override fun afterTextChanged(s: Editable?) = onValidated(widget.cardParams)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
