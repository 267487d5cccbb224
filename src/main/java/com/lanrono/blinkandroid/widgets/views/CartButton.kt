/*
 * Shows one button that switches among five prebuilt looks and forwards taps only when it is not
 * loading. setState stores the state and pushes the matching ButtonStyle into the data binding.
 * setOnClickListener wraps the caller's listener in a check of that stored state. The view starts
 * in the in-cart state.
 */
package com.lanrono.blinkandroid.widgets.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.ViewCartButtonBinding
import com.lanrono.blinkandroid.R
import ui.cart.ButtonState
import ui.cart.ButtonStyle

class CartButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding = ViewCartButtonBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Each style is built once from resources when the view is created. setState only swaps which
   * style the binding shows.
   */
  private val addState = ButtonStyle(
    resources.getString(R.string.add),
    ResourcesCompat.getDrawable(resources, R.drawable.background_large_button_primary, context.theme),
    ContextCompat.getColor(context, R.color.text_color_button_primary),
    false
  )
  /**
   * Unlike the other four styles, this one has no text and no text color, and it sets the flag to
   * true.
   */
  private val loadingState = ButtonStyle(
    null,
    ResourcesCompat.getDrawable(resources, R.drawable.background_large_button_in_action, context.theme),
    null,
    true
  )
  /**
   * The in-cart and disabled styles both show the in_cart text. They differ only in background,
   * text color and check icon.
   */
  private val cartedState = ButtonStyle(
    resources.getString(R.string.in_cart),
    ResourcesCompat.getDrawable(resources, R.drawable.background_large_button_secondary, context.theme),
    ContextCompat.getColor(context, R.color.text_color_button_secondary),
    false,
    ResourcesCompat.getDrawable(resources, R.drawable.ic_red_check, context.theme)
  )
  private val updatePriceState = ButtonStyle(
    resources.getString(R.string.update_price),
    ResourcesCompat.getDrawable(resources, R.drawable.background_large_button_primary, context.theme),
    ContextCompat.getColor(context, R.color.text_color_button_primary),
    false
  )
  private val disabledState = ButtonStyle(
    resources.getString(R.string.in_cart),
    ResourcesCompat.getDrawable(resources, R.drawable.background_large_button_disabled, context.theme),
    ContextCompat.getColor(context, R.color.tertiary_v80),
    false,
    ResourcesCompat.getDrawable(resources, R.drawable.ic_disabled_check, context.theme)
  )
  private lateinit var currentState: ButtonState

  init {
    // Runs after the style properties above because Kotlin initializes in declaration order.
    // Placing this block before them would bind null styles.
    setState(ButtonState.CARTED)

    isClickable = true
    // setFocusable(int) is available from API 26
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setFocusable(View.FOCUSABLE)
    }
  }

  override fun setOnClickListener(listener: OnClickListener?) {
    // Routed through the binding instead of super, so the listener fires from the layout's click
    // target and receives addButton as its view. Passing null installs a wrapper that does
    // nothing.
    binding.clickListener = OnClickListener {
      // Taps during LOADING are dropped, for example a second tap while an add is still in
      // progress.
      if (currentState != ButtonState.LOADING) {
        listener?.onClick(binding.addButton)
      }
    }
  }

  fun setState(state: ButtonState) {
    this.currentState = state
    when (state) {
      ButtonState.ADD -> binding.cartItem = addState
      ButtonState.LOADING -> binding.cartItem = loadingState
      ButtonState.CARTED -> binding.cartItem = cartedState
      ButtonState.UPDATE_PRICE -> binding.cartItem = updatePriceState
      ButtonState.DISABLED -> binding.cartItem = disabledState
    }
    // Applies the new style right away instead of waiting for the next binding pass.
    binding.executePendingBindings()
  }
}
