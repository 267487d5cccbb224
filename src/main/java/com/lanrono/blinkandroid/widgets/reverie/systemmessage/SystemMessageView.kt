/*
 * Renders a system message banner from a SystemMessageState and turns taps on its call-to-action
 * buttons into ChatAction events for the listener. Assigning systemMessage binds the data, picks
 * the expanded or collapsed text and rebuilds the CTA buttons. Toggle CTAs flip the shared
 * expanded flag and rebuild the buttons the same way. The expanded flag outlives each assignment,
 * so a message without showAll keeps whatever state the previous one left. With no listener set,
 * every tap is dropped.
 */
package com.lanrono.blinkandroid.widgets.reverie.systemmessage

import android.animation.LayoutTransition
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.actions.ChatAction
import app.chat.actions.ChatActionHandler
import app.databinding.ButtonBindingBase as ButtonSecondaryBinding
import app.databinding.ButtonLinkBinding
import app.databinding.PrimaryButtonBinding
import app.databinding.SystemMessageBinding
import app.prescriptions.mapping.ReverieViewState
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.SystemMessageCta
import androidx.appcompat.content.res.AppCompatResources

class SystemMessageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  private val binding = SystemMessageBinding.inflate(LayoutInflater.from(context), this, true)
  var listener: ChatActionHandler? = null
  /**
   * Starts expanded, and only showAll or a toggle CTA changes it. It decides the title text and,
   * for level 3, which CTAs render.
   */
  private var expanded: Boolean = true
  var systemMessage: ReverieViewState.SystemMessageState? = null
    set(value) {
      field = value
      binding.item = value

      // A null showAll leaves expanded as it was. For example, after a collapse, the next message
      // without showAll also opens collapsed.
      value?.showAll?.let {
        expanded = it
      }

      if (expanded) {
        bindExpandedTitle()
      } else {
        bindCollapsedTitle()
      }

      // Must run after expanded is settled, because the level 3 CTA filtering reads it.
      renderCtas()
    }

  init {
    isClickable = true
    // setFocusable(int) is available from API 26
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setFocusable(View.FOCUSABLE)
    }
    clipToOutline = true
    background = AppCompatResources.getDrawable(context, R.drawable.rounded_square_border)
    // Enabling CHANGING also animates bounds changes of the children, such as the banner resizing
    // when its text and CTAs swap.
    setLayoutTransition(LayoutTransition())
    layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
  }

  private fun bindCollapsedTitle() {
    binding.bannerTextView.text = systemMessage?.collapsedText
  }

  private fun bindExpandedTitle() {
    binding.bannerTextView.text = systemMessage?.fullText
  }

  private fun renderCtas() {
    // Clears the old buttons first so that repeated renders don't stack duplicates.
    binding.container.removeAllViews()

    // For messages of level 3 the CTAs shown depend on the expanded state
    if (systemMessage?.level == 3) {
      // Only CTAs marked expanded show while expanded, and only those marked collapsed show while
      // collapsed. Any other displayState is never shown at level 3.
      systemMessage?.ctas?.forEach { systemMessageCta ->
        if (systemMessageCta.displayState == "expanded" && expanded) {
          binding.container.addView(createCtaView(systemMessageCta))
        } else if (systemMessageCta.displayState == "collapsed" && !expanded) {
          binding.container.addView(createCtaView(systemMessageCta))
        }
      }
    } else {
      systemMessage?.ctas?.forEach { systemMessageCta ->
        binding.container.addView(createCtaView(systemMessageCta))
      }
    }

    // The dismiss button reports the same Dismiss action as a CTA of unknown type.
    binding.dismiss.setOnClickListener {
      sendMessageClick()
    }

    // Applies the bound item immediately rather than waiting for the next scheduled binding pass.
    binding.executePendingBindings()
  }

  private fun createCtaView(systemMessageCta: SystemMessageCta): View {
    // Any unrecognized style falls back to a link-style button.
    val view = when (systemMessageCta.style) {
      "primary_button" -> PrimaryButtonBinding.inflate(
        LayoutInflater.from(context),
        binding.container,
        false
      ).apply {
        setLabel(systemMessageCta.text)
      }
      "secondary_button" -> ButtonSecondaryBinding.inflate(
        LayoutInflater.from(context),
        binding.container,
        false
      ).apply {
        setLabel(systemMessageCta.text)
      }
      else -> ButtonLinkBinding.inflate(LayoutInflater.from(context), binding.container, false).apply {
        setButtonText(systemMessageCta.text)
      }
    }

    view.root.setOnClickListener {
      onCtaClicked(systemMessageCta, this)
    }

    return view.root
  }

  private fun onCtaClicked(systemMessageCta: SystemMessageCta, systemMessageView: SystemMessageView) {
    // Any type other than the three known ones is sent as Dismiss.
    when (systemMessageCta.type) {
      "toggle" -> systemMessageView.toggleExpanded()
      "call_support" -> systemMessageView.sendCallSupport()
      "request_rx" -> systemMessageView.sendRequestRx()
      else -> systemMessageView.sendMessageClick()
    }
  }

  /**
   * Toggles between expanded and collapsed state
   */
  private fun toggleExpanded() {
    // Collapsing reports ChatAction.Close and expanding reports ChatAction.Ignore, before the
    // title text swaps.
    if (expanded) {
      expanded = false
      listener?.handleAction(ChatAction.Close)
      bindCollapsedTitle()
    } else {
      expanded = true
      listener?.handleAction(ChatAction.Ignore)
      bindExpandedTitle()
    }

    renderCtas()
  }

  /**
   * Sends dismiss action
   */
  private fun sendMessageClick() {
    // The id is null when no message is bound.
    listener?.handleAction(ChatAction.Dismiss(systemMessage?.id))
  }

  /**
   *  Sends request rx action
   */
  private fun sendRequestRx() {
    listener?.handleAction(ChatAction.RequestRx(systemMessage?.id))
  }

  /**
   * Sends call support action
   */
  private fun sendCallSupport() {
    listener?.handleAction(ChatAction.CallSupport())
  }
}
