/*
 * Epoxy row view that shows one advantage: an icon loaded by Picasso beside a title and a
 * description. The layout is inflated into this horizontal LinearLayout, and init sets fixed
 * padding from dimension resources. Each prop setter writes straight to one bound view, or to the
 * view itself for the background, so Epoxy can apply the props in any order.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewAdvantageModelBinding
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank

@ModelView
class AdvantageModelView(context: Context) : LinearLayout(context) {

    private val binding = ViewAdvantageModelBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.space_12)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.space_16)
        // setPadding takes left, top, right and bottom, so space_16 goes on both sides and
        // space_12 above and below.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    @ModelProp
    fun setBackgroundRes(@DrawableRes resId: Int) {
        // Each model picks the row background, which replaces whatever background the view had
        // before.
        setBackgroundResource(resId)
    }

    @TextProp
    fun setDescriptionText(text: CharSequence?) {
        with(binding) {
            description.text = text
        }
    }

    @ModelProp
    fun setIconUrl(iconUrl: String?) {
        with(binding) {
            // Each bind starts a new Picasso request into the same ImageView, and Picasso cancels
            // any earlier request for that target, so a recycled row does not keep loading an old
            // icon. The URL is passed through nullIfBlank first, and the dummy drawable serves as
            // both placeholder and error image.
            Picasso.get()
                    .load(iconUrl?.nullIfBlank())
                    .transform(ResizeTransformation())
                    .placeholder(R.drawable.dummy)
                    .error(R.drawable.dummy)
                    .into(imageViewAdvantage)
        }
    }

    @TextProp
    fun setTitleText(text: CharSequence?) {
        with(binding) {
            tvTitle.text = text
        }
    }
}
