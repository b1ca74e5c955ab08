/*
 * A ticket card for Epoxy lists. The `init` block inflates `view_ticket_model`, binds it and sets
 * the card elevation and corner radius. Props then fill the image, either from a drawable or from
 * a URL through Picasso with a placeholder. They also set the title, the main button's style, text
 * and icon, and an optional extra button. The whole card's click listener is a callback prop.
 */
package ru.ralvodex.friendsclub.ui.core.tickets.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ViewTicketModelBinding
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor

@ModelView
class TicketModelView : CardView {
    internal val binding: ViewTicketModelBinding
    /**
     * Only stored by `setDate`; nothing in this class reads it.
     */
    internal var date: LocalDate? = null

    /**
     * Side padding used on the button only when it has no icon.
     */
    private val horizontalPadding: Int = resources.getDimensionPixelSize(R.dimen.margin_small)

    constructor(context: Context) : super(context, null, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ticket_model, this)
        binding = ViewTicketModelBinding.bind(this)
        cardElevation = resources.getDimension(R.dimen.cardview_default_elevation)
        radius = resources.getDimension(R.dimen.card_corner_radius)
    }

    @ModelProp
    fun setButtonEnabled(isEnabled: Boolean) = with(binding.button) {
        // Chooses the background and text colour as a pair, so the two always match the same
        // state.
        val (backgroundRes, textColor) = when (isEnabled) {
            true -> R.drawable.coupon_button_background_active to context.resolveColor(R.color.coupon_button_active_text)
            false -> R.drawable.coupon_button_background_disabled to context.resolveColor(R.color.coupon_button_disabled_text)
        }
        setBackgroundResource(backgroundRes)
        setTextColor(textColor)
    }

    fun setButtonText(@StringRes textRes: Int?) = with(binding.button) {
        if (textRes == null) {
            text = null  // Хотим сбросить текст
        } else {
            setText(textRes)
        }
    }

    /**
     * With an icon, padding drops to zero. Without one, `iconRes ?: 0` passes 0, which removes any
     * compound drawable.
     */
    fun setButtonIcon(@DrawableRes iconRes: Int?) = with(binding.button) {
        if (iconRes == null) {
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
        } else {
            setPadding(0, 0, 0, 0)
        }
        setCompoundDrawablesWithIntrinsicBounds(iconRes ?: 0, 0, 0, 0)
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        // Registers the listener on the whole card, not on the button.
        setOnClickListener(listener)
    }

    @ModelProp
    fun setImage(@DrawableRes image: Int) {
        // Cancels any pending URL load, so a late Picasso result cannot replace this resource
        // image.
        Picasso.get().cancelRequest(binding.ticketImage)
        binding.ticketImage.setImageResource(image)
    }


    @ModelProp
    fun setUrl(url: String?) {
        // A blank URL is turned into null, so Picasso shows the placeholder in place of attempting
        // a load.
        Picasso.get().load(
            if (url != null) {
                url.nullIfBlank()
            } else {
                null
            }
        ).transform(ResizeTransformation())
            .placeholder(R.drawable.ticket_placeholder)
            .into(binding.ticketImage)
    }


    @ModelProp
    fun setDate(end: LocalDate?) {
        date = end
    }

    @ModelProp
    fun setTitle(@StringRes title: Int) {
        binding.ticketTitle.setText(title)
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.ticketTitle.text = title
    }

    @ModelProp
    fun setAdditionalButton(additional: Pair<Int, View.OnClickListener?>?) = with(binding) {
        // A null pair hides the button but leaves its previous text and listener set.
        additionalButton.isVisible = additional != null
        if (additional != null) {
            val (@StringRes labelRes, listener) = additional
            additionalButton.setText(labelRes)
            additionalButton.setOnClickListener(listener)
        }
    }

}
