/*
 * Draws the fixed-cashback banner as a flat card with rounded corners: a title, a percent and a
 * description, each with an optional styled text, over a background image loaded from a url. All
 * three texts go through one shared helper. A null text hides its view, and a non-null one sets
 * visibility, colour, size and weight together. Because list views are reused, every bind resets
 * each of these rather than relying on earlier state.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.ProgressStyledText
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ModelProgressBannerBinding

@ModelView
class ProgressBannerView @JvmOverloads constructor(
    context: Context
): CardView(context, null, 0) {

    init {
        // The corner radius comes from a dimension resource. Property initialisers and init blocks
        // run in declaration order, so this block runs before binding is created.
        radius = resources.getDimension(2131165393)
        cardElevation = 0f
    }

    private val binding = ModelProgressBannerBinding.inflate(LayoutInflater.from(context), this)

    @ModelProp
    fun setTitle(title: ProgressStyledText?) {
        binding.title.bindStyledText(title)
    }

    @ModelProp
    fun setPercent(percent: ProgressStyledText?) {
        binding.percent.bindStyledText(percent)
    }

    @ModelProp
    fun setDescription(description: ProgressStyledText?) {
        binding.description.bindStyledText(description)
    }

    @ModelProp
    fun setBannerBackground(text: String) {
        // Passes the url through nullIfBlank, applies ResizeTransformation and sets the result on
        // the background view with no callback.
        Picasso.get()
            .load(text.nullIfBlank())
            .transform(ResizeTransformation())
            .into(binding.background, null)
    }

    companion object {
        private fun MaterialTextView.bindStyledText(text: ProgressStyledText?) {
            // Visibility is set before the early return, so a reused view that showed text earlier
            // is hidden again when the new text is null.
            visibility = if (text == null) View.GONE else View.VISIBLE
            if (text == null) return
            // A colour string that cannot be parsed falls back to the view's original text
            // colours, kept in its tag on first bind, so a reused view shows no stale colour.
            if (tag == null) tag = textColors
            try {
                // Color.parseColor takes forms such as "#RRGGBB". Any exception becomes null,
                // which sends control to the colours saved in the tag.
                Color.parseColor(text.color)
            } catch (e: Exception) {
                null
            }?.let { color ->
                setTextColor(color)
            } ?: (tag as? ColorStateList)?.let { setTextColor(it) }
            // Regular is plain text at 12sp. Bold and Medium both put a bold span over the whole
            // value and differ only in size, 40sp against 15sp.
            when(text) {
                is ProgressStyledText.Regular -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    this.text = text.value
                } is ProgressStyledText.Bold -> {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
                val bold = SpannableString(text.value)
                bold.setSpan(StyleSpan(Typeface.BOLD), 0, text.value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = bold
            } is ProgressStyledText.Medium -> {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val bold = SpannableString(text.value)
                bold.setSpan(StyleSpan(Typeface.BOLD), 0, text.value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = bold
            }
            }
        }
    }
}
