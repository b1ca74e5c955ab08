/*
 * Full-screen wallet error view with a title, a description, a details button, a retry button, a
 * write-to-support button, a close button and a slot for custom content. The title and description
 * can come from the XML attributes android:title and android:description, and the setters can
 * replace them later. Callers switch parts on or off through the visibility setters and attach
 * click listeners. The view holds no state of its own beyond the inflated binding.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewWalletMainErrorBinding

class WalletMainErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: ViewWalletMainErrorBinding

    init {
        inflate(context, R.layout.view_wallet_main_error, this)
        binding = ViewWalletMainErrorBinding.bind(this)
        // Reads the android:title and android:description values from the XML attributes. A
        // missing attribute gives null, which leaves the text empty. The typed array is recycled
        // once both values are read.
        context.obtainStyledAttributes(attrs, R.styleable.attributeIds, 0, 0).apply {
            binding.walletErrorTitle.text = getString(R.styleable.attributeIds_android_title)
            binding.walletErrorDescription.text = getString(R.styleable.attributeIds_android_description)
            recycle()
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.primaryWhite))
    }

    fun setCloseButtonClickListener(listener: OnClickListener) {
        binding.walletErrorClose.setOnClickListener(listener)
    }

    /**
     * Clears old children first, so the slot holds only the most recent view.
     */
    fun setContentView(view: View) {
        binding.walletErrorContent.removeAllViews()
        binding.walletErrorContent.addView(view)
    }

    /**
     * Returns the container itself, not the child passed to setContentView.
     */
    fun getContentView(): View = binding.walletErrorContent

    fun setDescription(description: CharSequence) {
        binding.walletErrorDescription.text = description
    }

    fun setDescriptionVisible(isVisible: Boolean) {
        binding.walletErrorDescription.isVisible = isVisible
    }

    fun setDetailsButtonClickListener(listener: OnClickListener) {
        // The whole details container takes the click, not just its text.
        binding.walletErrorDetailsContainer.setOnClickListener(listener)
    }

    fun setDetailsButtonText(text: CharSequence) {
        binding.walletErrorDetailsText.text = text
    }

    fun setDetailsButtonVisible(isVisible: Boolean) {
        binding.walletErrorDetailsContainer.isVisible = isVisible
    }

    fun setRetryButtonClickListener(listener: OnClickListener) {
        binding.tryAgainButton.setOnClickListener(listener)
    }

    fun setRetryButtonText(text: CharSequence) {
        binding.tryAgainButton.setText(text)
    }

    fun setRetryButtonVisible(isVisible: Boolean) {
        binding.tryAgainButton.isVisible = isVisible
    }

    fun setTitle(title: CharSequence) {
        binding.walletErrorTitle.text = title
    }

    fun setWriteToSupportButtonClickListener(listener: OnClickListener) {
        binding.writeToSupportButton.setOnClickListener(listener)
    }

    fun setWriteToSupportButtonText(text: CharSequence) {
        binding.writeToSupportButton.setText(text)
    }
}
