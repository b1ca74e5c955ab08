/*
 * Epoxy model view that shows an error with an image above a title, a description and a retry
 * button. Epoxy calls the annotated setters when binding a model. setTitle and setDescription both
 * act on the description's padding or text, so the title also decides the description's top
 * spacing.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp

import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewBankLoadingErrorBinding

@ModelView
class ImageTitleDescriptionView
constructor(context: Context) : ConstraintLayout(context, null, 0) {

    private val binding: ViewBankLoadingErrorBinding

    init {
        // The layout is inflated into this view first, so bind can find its children here.
        inflate(context, R.layout.view_bank_loading_error, this)
        binding = ViewBankLoadingErrorBinding.bind(this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.primaryWhite))
    }

    @TextProp
    fun setDescription(description: CharSequence?) {
        binding.errorDescription.text = description
    }

    @ModelProp
    fun setImageResId(@DrawableRes res: Int) {
        // The image is drawn above the title text as a top compound drawable, so no separate image
        // view is needed.
        binding.errorTitle.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
    }

    @CallbackProp
    fun setRetryButtonClickListener(listener: OnClickListener?) {
        binding.errorRetry.setOnClickListener(listener)
    }

    @TextProp
    fun setRetryButtonTitle(title: CharSequence?) {
        // A null title keeps the button's current text instead of clearing it.
        if (title != null) {
            binding.errorRetry.text = title
        }
    }

    @ModelProp
    fun setRetryButtonVisibility(isVisible: Boolean) {
        binding.errorRetry.isVisible = isVisible
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        // Without a title the description gets no top padding and moves up. Side padding is always
        // R.dimen._32dp and bottom padding is always 0.
        val topPadding = if (title == null) 0 else resources.getDimensionPixelSize(R.dimen._26dp)
        val sidesPadding = resources.getDimensionPixelSize(R.dimen._32dp)
        binding.errorDescription.setPadding(sidesPadding, topPadding, sidesPadding, 0)
        binding.errorTitle.text = title
    }
}
