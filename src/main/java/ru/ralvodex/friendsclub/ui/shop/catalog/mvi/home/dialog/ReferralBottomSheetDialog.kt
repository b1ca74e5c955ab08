/*
 * A bottom sheet that binds its constructor arguments straight into the referral share layout
 * during initialization. It keeps no fields, so its content cannot change after creation. The code
 * block, the share button and the negative button appear only when their text is present.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog

import android.app.Activity
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.DialogReferralShareBinding

class ReferralBottomSheetDialog(
    context: Activity,
    title: CharSequence,
    description: CharSequence,
    shareText: CharSequence?,
    negativeText: CharSequence?,
    @DrawableRes imageRes: Int,
    code: CharSequence?,
    allCaps: Boolean,
    @StyleRes textAppearanceRes: Int,
    footerText: CharSequence?,
    codeClickListener: View.OnClickListener,
    shareClickListener: View.OnClickListener?,
    negativeClickListener: View.OnClickListener?,
) : BottomSheetDialog(context) {

    init {
        val binding = DialogReferralShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each show attaches another ReferralBottomSheetBehaviorCallback.
        setOnShowListener {
            behavior.addBottomSheetCallback(ReferralBottomSheetBehaviorCallback(behavior))
        }

        binding.apply {
            titleTextView.text = title
            descriptionTextView.text = description
            starsImageView.setImageResource(imageRes)
            // A null or blank code hides the whole code block, but its text, style and listener
            // are still applied.
            codeLayout.isVisible = !code.isNullOrBlank()

            codeTextView.run {
                text = code
                this.isAllCaps = allCaps
                setTextAppearance(textAppearanceRes)
                setOnClickListener(codeClickListener)
            }

            copyDetailsTextView.text = footerText

            share.run {
                isVisible = !shareText.isNullOrBlank()
                setOnClickListener(shareClickListener)
                text = shareText
            }

            negativeButton.run {
                // The negative button needs both non-blank text and a listener. The share button
                // needs only text, so it can be visible with a null listener.
                isVisible = !negativeText.isNullOrBlank() && negativeClickListener != null
                setOnClickListener(negativeClickListener)
                text = negativeText
            }
        }
    }
}
