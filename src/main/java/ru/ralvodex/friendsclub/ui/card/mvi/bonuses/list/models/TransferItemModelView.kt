/*
 * Renders one row of a bonus transfer history list as an Epoxy model view. The constructor
 * inflates and binds the layout and resolves colors, icon ids and padding once. Each @ModelProp
 * setter then writes one part of a transfer into the bound views. setAmount and setType both
 * branch on TransferItem.Type but set different things on the amount view (text versus color), so
 * they can run in either order.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.list.models

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewTransferHistoryItemModelBinding
import ru.ralvodex.friendsclub.ui.core.utils.dateTimePrepositionFormatter

@ModelView
class TransferItemModelView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {

    val binding: ViewTransferHistoryItemModelBinding
    val incomingColor: Int
    val outgoingColor: Int
    val incomingIcon: Int
    val outgoingIcon: Int

    /**
     * Inflation must come first, because bind looks up the child views inside this freshly
     * inflated layout.
     */
    init {
        inflate(context, R.layout.view_transfer_history_item_model, this)
        ViewTransferHistoryItemModelBinding.bind(this).also {
            binding = it
        }

        context.resources.apply {
            incomingColor = ContextCompat.getColor(context, R.color.green_text)
            outgoingColor = ContextCompat.getColor(context, R.color.primary_text)

            incomingIcon = R.drawable.ic_transfer_in
            outgoingIcon = R.drawable.ic_transfer_out

            // The dimension is truncated to whole pixels and applied only to the top and bottom;
            // the sides stay at zero.
            val vPadding = getDimension(R.dimen.space_8).toInt()
            setPadding(0, vPadding, 0, vPadding)
        }
    }

    @ModelProp
    fun setAmount(amount: Pair<String, TransferItem.Type>) {
        // Only incoming gets "+", and any other type gets "-": ("150", incoming) shows "+150",
        // while ("150", any other type) shows "-150".
        binding.amount.text = when (amount.second) {
            TransferItem.Type.incoming -> "+" + amount.first
            else -> "-" + amount.first
        }
    }

    @ModelProp
    fun setDate(date: LocalDateTime) = with(binding) {
        dateTime.text = date.format(dateTimePrepositionFormatter)
    }

    @ModelProp
    fun setName(name: String) = with(binding) {
        partnerName.text = name
    }

    @ModelProp
    fun setType(itemType: TransferItem.Type) {
        // This uses the same incoming-or-else split as setAmount, so the sign, icon and color
        // agree for one item.
        when (itemType) {
            TransferItem.Type.incoming -> {
                binding.type.setImageResource(incomingIcon)
                binding.amount.setTextColor(incomingColor)
            }
            else -> {
                binding.type.setImageResource(outgoingIcon)
                binding.amount.setTextColor(outgoingColor)
            }
        }
    }
}
