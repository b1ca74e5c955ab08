/*
 * Draws a horizontal row of four PIN indicators from a layout and binds them by hand.
 * setFilledCount gives the first N indicators the filled drawable and the rest the not-filled one.
 * showError gives all four the error drawable and plays the wobble animation on the whole row. The
 * view starts with no indicators filled, and any later setFilledCount call replaces the error
 * backgrounds.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.pinview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import kotlin.math.max
import kotlin.math.min
import ru.ralvodex.friendsclub.ui.biometric.mvi.R
import ru.ralvodex.friendsclub.ui.biometric.mvi.databinding.PinViewBinding
import timber.log.Timber

class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    val binding: PinViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The layout's children are attached directly to this view, so the ids below are looked up
        // among them.
        inflater.inflate(R.layout.pin_view, this, true)
        // Each indicator id must be in the layout, or construction throws.
        val pin1: View = ViewBindings.findChildViewById(this, R.id.pin1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pin1))
        val pin2: View = ViewBindings.findChildViewById(this, R.id.pin2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pin2))
        val pin3: View = ViewBindings.findChildViewById(this, R.id.pin3)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pin3))
        val pin4: View = ViewBindings.findChildViewById(this, R.id.pin4)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pin4))
        binding = PinViewBinding(this, pin1, pin2, pin3, pin4)

        // Start with every indicator not filled.
        setFilledCount(0)
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER }
    }

    private fun setErrorBg(view: View) {
        view.setBackgroundResource(R.drawable.ic_pincode_illustration_error)
    }

    /**
     * Error backgrounds stay until the next setFilledCount call.
     */
    fun showError() {
        setErrorBg(binding.pin1)
        setErrorBg(binding.pin2)
        setErrorBg(binding.pin3)
        setErrorBg(binding.pin4)

        // The animation runs on the row itself, so all four indicators move together.
        val animation = AnimationUtils.loadAnimation(context, R.anim.wobble)
        startAnimation(animation)
    }

    fun setFilledCount(count: Int) {
        // Clamps count into 0..4, so -2 gives 0 and 7 gives 4, and out-of-range input never fails.
        val viewLength = max(0, count).run { min(4, this) }
        Timber.d("view length = $viewLength count=$count")

        // Indicator i is filled when i is at most the clamped length. With 2, pin1 and pin2 are
        // filled and pin3 and pin4 are not.
        binding.pin1.run {
            setBackgroundResource(
                if (1 <= viewLength) R.drawable.ic_pincode_illustration_filled
                else R.drawable.ic_pincode_illustration_not_filled
            )
        }
        binding.pin2.run {
            setBackgroundResource(
                if (2 <= viewLength) R.drawable.ic_pincode_illustration_filled
                else R.drawable.ic_pincode_illustration_not_filled
            )
        }
        binding.pin3.run {
            setBackgroundResource(
                if (3 <= viewLength) R.drawable.ic_pincode_illustration_filled
                else R.drawable.ic_pincode_illustration_not_filled
            )
        }
        binding.pin4.run {
            setBackgroundResource(
                if (4 <= viewLength) R.drawable.ic_pincode_illustration_filled
                else R.drawable.ic_pincode_illustration_not_filled
            )
        }
    }
}
