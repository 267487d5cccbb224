/*
 * Shows a BlinkCard on a view with two faces that flip with paired animators. Setting blinkCard
 * fills the text fields and chooses which view groups show; null falls back to the logged-out
 * layout. isFlipped records which face is up and gates taps: login reports only while the front is
 * up, and the phone links only while the back is up. Actions go to blinkCardListener, if one is
 * set.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.lanrono.blinkandroid.R
import logging.AppLogger
import app.gallelin.BlinkCard

/**
 * Card view that flips between the card's front and back sides.
 */
class BlinkCardView @kotlin.jvm.JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Camera distance scales with screen density, so the 3D flip looks alike across screens and
     * the rotating view is not distorted or clipped near the camera; at density 2.0 it is 20000.
     */
    private val cameraDistance = context.resources.displayMetrics.density * 10000
    private val flipLeftOut = AnimatorInflater.loadAnimator(context, R.animator.flip_left_out) as AnimatorSet
    private val flipLeftIn = AnimatorInflater.loadAnimator(context, R.animator.flip_left_in) as AnimatorSet
    private val flipRightOut = AnimatorInflater.loadAnimator(context, R.animator.flip_right_out) as AnimatorSet
    private val flipRightIn = AnimatorInflater.loadAnimator(context, R.animator.flip_right_in) as AnimatorSet

    /**
     * isFlipped toggles when a flip starts, not when it ends. isAnimating is set only by the
     * listener on the first animator of the pair, so it follows that animator alone.
     */
    private var isFlipped = false
    private var isAnimating = false

    /**
     * Setting a card logs it and rebinds at once. Setting null changes only the group visibility,
     * not the text left by an earlier card.
     */
    public var blinkCard: BlinkCard? = null
        set(value) {
            AppLogger.debug("BlinkCardView: $value")
            field = value

            if (value != null) {
                bindCard(value)
            } else {
                setCardState(AuthState.LOGGED_OUT)
            }
        }

    public var blinkCardListener: CardActionListener? = null

    /**
     * Inflation must come first, because both setup calls look up child views that exist only
     * after the layout is inflated into this view.
     */
    init {
        inflate(context, R.layout.view_blink_card, this)
        prepareFlipViews()
        setupClickListeners()
    }

    private fun flipCard() {
        // Taps during a running flip are dropped, so a second flip cannot start on top of the
        // first.
        if (isAnimating) return

        val (flipInAnimator, flipOutAnimator) = if (isFlipped) {
            flipLeftIn to flipLeftOut
        } else {
            flipRightOut to flipRightIn
        }

        // The first animator of the pair always drives cardFront and the second always drives
        // cardBack, whichever side is showing.
        flipInAnimator.setTarget(findViewById(R.id.cardFront))
        flipOutAnimator.setTarget(findViewById(R.id.cardBack))
        // The previous flip's listener is dropped before a new one is attached, so each animator
        // holds at most one.
        flipInAnimator.removeAllListeners()
        flipInAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // no op
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        flipInAnimator.start()
        flipOutAnimator.start()

        // Toggled right after start, so the click handlers switch sides as soon as the flip
        // begins.
        isFlipped = !isFlipped

    }

    private fun bindCard(card: BlinkCard) {
        // A cardholder id wins over everything, so a phantom card with an id still shows ACTIVE.
        // With no id, an isPhantom of null or false gives NO_PROFILE.
        setCardState(when {
            card.cardholderId != null -> AuthState.ACTIVE
            card.isPhantom == true -> AuthState.LOGGED_OUT
            else -> AuthState.NO_PROFILE
        })

        findViewById<TextView>(R.id.cardTitle).text = card.displayName
        findViewById<TextView>(R.id.cardMemberId).text = card.cardholderId
        findViewById<TextView>(R.id.cardDescription).text = card.rxBin
        findViewById<TextView>(R.id.cardSubtitle).text = card.rxGroup
        findViewById<TextView>(R.id.cardFooter).text = card.rxPcn

        findViewById<TextView>(R.id.cardLabel).text = card.company

        findViewById<TextView>(R.id.firstPhoneText).text = card.belriTroNumber
        findViewById<TextView>(R.id.secondPhoneText).text = card.pharmacyHelpNumber

    }

    private fun prepareFlipViews() {
        findViewById<View>(R.id.cardFront).cameraDistance = cameraDistance
        // The back starts invisible, so the front shows first, matching isFlipped being false.
        findViewById<View>(R.id.cardBack).apply {
            cameraDistance = this@BlinkCardView.cameraDistance
            alpha = 0f
        }
    }

    private fun setupClickListeners() {
        findViewById<TextView>(R.id.loginText).setOnClickListener(this::onFrontTapped)
        findViewById<TextView>(R.id.firstPhoneText).setOnClickListener(this::onFirstLinkClicked)
        findViewById<TextView>(R.id.secondPhoneText).setOnClickListener(this::onSecondLinkClicked)
        findViewById<View>(R.id.cardBack).setOnClickListener(this::onFlipTapped)
    }

    private fun onFrontTapped(v: View) {
        if (!isFlipped) {
            blinkCardListener?.onCardAction(BlinkCardAction.Login)
        }
    }

    private fun onFirstLinkClicked(v: View) {
        if (isFlipped) {
            // The number is read from the current card at tap time and is null if no card is set.
            blinkCardListener?.onCardAction(BlinkCardAction.Call(blinkCard?.belriTroNumber))
        }
    }

    private fun onSecondLinkClicked(v: View) {
        if (isFlipped) {
            blinkCardListener?.onCardAction(BlinkCardAction.Call(blinkCard?.pharmacyHelpNumber))
        }
    }

    private fun onFlipTapped(v: View) {
        flipCard()
    }

    /**
     * Each state sets all five groups, so switching states never leaves a group from the previous
     * state visible. LOGGED_OUT and NO_PROFILE differ only in the login group.
     */
    private fun setCardState(authState: AuthState) {
        when (authState) {
            AuthState.LOGGED_OUT -> {
                findViewById<Group>(R.id.inactiveCardGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.loginGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.activeCardGroup).visibility = View.GONE
                findViewById<Group>(R.id.inactiveInfoGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.phoneGroup).visibility = View.GONE
            }
            AuthState.NO_PROFILE -> {
                findViewById<Group>(R.id.inactiveCardGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.loginGroup).visibility = View.GONE
                findViewById<Group>(R.id.activeCardGroup).visibility = View.GONE
                findViewById<Group>(R.id.inactiveInfoGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.phoneGroup).visibility = View.GONE
            }
            AuthState.ACTIVE -> {
                findViewById<Group>(R.id.inactiveCardGroup).visibility = View.GONE
                findViewById<Group>(R.id.loginGroup).visibility = View.GONE
                findViewById<Group>(R.id.activeCardGroup).visibility = View.VISIBLE
                findViewById<Group>(R.id.inactiveInfoGroup).visibility = View.GONE
                findViewById<Group>(R.id.phoneGroup).visibility = View.VISIBLE
            }
        }
    }

    companion object {

    }
}
