/*
 * Renders one ticket card as an Epoxy view. The constructor inflates the layout, keeps the
 * layout's original validity icon and sends card clicks to `clickListener` with whatever model is
 * current. `setModel` stores the model, loads its image or a fallback, and styles the card on
 * `StatusType`. Status 3 gets colours taken from the model, and every other status is greyed out
 * with a cancel icon. The listener is read only at click time, so `setModel` and
 * `setOnClickListener` may be called in either order.
 */
package ru.ralvodex.friendsclub.ui.core.tickets

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ItemTicketBinding
import ru.ralvodex.friendsclub.ui.core.utils.formatDate

@ModelView
class TicketView : CoordinatorLayout {
    private val binding: ItemTicketBinding
    /**
     * Original icon from the layout, kept so it can be restored after the unavailable style has
     * swapped in the cancel drawable.
     */
    private var validIcon: Drawable? = null
    var clickListener: ((TicketModel) -> Unit)? = null
    /**
     * The default property setter would have the same JVM signature as `setModel(TicketModel)`, so
     * it is renamed to avoid the clash.
     */
    @set:JvmName("assignModel")
    var model: TicketModel? = null

    constructor(context: Context) : super(context, null, 0) {
        LayoutInflater.from(context).inflate(R.layout.item_ticket, this)
        binding = ItemTicketBinding.bind(this)
        validIcon = binding.ivTicketValid.drawable
        binding.clCardFull.apply {
            setOnClickListener {
                // Clicks before any model is set are ignored.
                model?.let { model ->
                    clickListener?.invoke(model)
                }
            }
        }
        setPadding(
            resources.getDimensionPixelSize(R.dimen.margin_medium),
            resources.getDimensionPixelSize(R.dimen.margin_medium),
            resources.getDimensionPixelSize(R.dimen.margin_medium),
            resources.getDimensionPixelSize(R.dimen.margin_medium)
        )
    }

    @ModelProp
    fun setModel(model: TicketModel) {
        this.model = model
        // Only status 3 counts as available. Statuses 5 and 6 get their own date text below but
        // still use the unavailable styling.
        val isAvailable = model.StatusType == 3
        // A null or blank URL falls through to the `run` branch and shows `no_image`.
        model.ImageUrl?.takeIf { it.isNotBlank() }?.let { imageUrl ->
            Picasso.get().load(model.ImageUrl)
                .transform(ResizeTransformation())
                .into(binding.ticketImage)
        } ?: kotlin.run {
            // Cancels any load still pending from an earlier binding, so it cannot overwrite the
            // fallback image.
            Picasso.get().cancelRequest(binding.ticketImage)
            binding.ticketImage.setImageResource(R.drawable.no_image)
        }
        binding.apply {
            ticketImage.isEnabled = isAvailable
            tvTicketData.isEnabled = isAvailable
            tvTicketDate.isEnabled = isAvailable

            // For example, status 6 gives the activation text, 5 gives the used text, and any
            // other value, 3 included, formats `ActualEnd` into the relevant-until text.
            tvTicketDate.text = when (model.StatusType) {
                6 -> context.getString(R.string.ticket_to_activate_text)
                5 -> context.getString(R.string.ticket_used_text)
                else -> context.getString(R.string.ticket_relevant_text, model.ActualEnd.formatDate())
            }
            tvTicketData.text = model.Name
            if (isAvailable) {
                // Restores the cached icon, because an earlier unavailable binding may have
                // replaced it.
                ivTicketValid.setImageDrawable(validIcon)
                try {
                    // A null colour uses the green default. A string `Color.parseColor` cannot
                    // read throws `IllegalArgumentException`, and the same default is applied
                    // instead.
                    ivTicketValid.setColorFilter(Color.parseColor(model.SeparatedPartColor ?: "#00A323"))
                } catch (e: IllegalArgumentException) {
                    ivTicketValid.setColorFilter(Color.parseColor("#00A323"))
                }

                try {
                    // Same fallback rule for the date text, defaulting to white.
                    tvTicketDate.setTextColor(Color.parseColor(model.TextColor ?: "#ffffff"))
                } catch (e: IllegalArgumentException) {
                    tvTicketDate.setTextColor(Color.WHITE)
                }

                // Undoes the greyscale filter and half alpha that an earlier unavailable binding
                // may have left on this view.
                ticketImage.clearColorFilter()
                ticketImage.imageAlpha = 255
            } else {
                tvTicketDate.setTextColor(ResourcesCompat.getColor(context.resources, R.color.app_gray2, null))
                ivTicketValid.apply {
                    setColorFilter(ContextCompat.getColor(context, R.color.app_red))
                    setImageResource(R.drawable.round_cancel_24)
                }
                // A saturation of 0 turns the ticket image grayscale.
                val filter = ColorMatrix().apply {
                    setSaturation(0f)
                }
                ticketImage.apply {
                    colorFilter = ColorMatrixColorFilter(filter)
                    imageAlpha = 128 //Half transparency
                }
            }
        }
    }

    @CallbackProp
    fun setOnClickListener(listener: ((TicketModel) -> Unit)?) {
        // Only stores the callback. The card's listener set in the constructor reads it when a
        // click happens.
        clickListener = listener
    }
}
