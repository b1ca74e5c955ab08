/*
 * Epoxy view for one cheque line that shows its position, name, quantity, cashback and prices. If
 * hasDiscounted is true, the struck-through original price appears beside the discounted unit
 * price. Otherwise the original price view stays invisible and the plain price is shown instead.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque.items

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.domain.entities.history.ChequeElement
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.core.utils.normalizeBalance
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ChequeItemBinding

@ModelView
class ChequeItem @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {

    private val binding = ChequeItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.color.division)
        // strike-through for the original price
        binding.chequeItemPrice.paintFlags = binding.chequeItemPrice.paintFlags or 16
    }

    @ModelProp
    fun setModel(model: ChequeElement) {
        binding.textViewPosition.text = context.getString(R.string.cheque_item_position_number, model.number)
        binding.textViewName.text = model.productName
        binding.textView5.text = model.quantity
        binding.textViewCashback.text = context.getString(
            R.string.cheque_item_cashback,
            model.bonus?.normalizeBalance()
        )
        binding.textViewFullPrice.text = model.discountedSumm?.normalizeBalance()
        binding.chequeItemPrice.text = model.price?.normalizeBalance()
        // isInvisible keeps the view's space in the layout, so rows line up the same with or
        // without a discount.
        binding.chequeItemPrice.isInvisible = !model.hasDiscounted()
        // A null discounted price gives an empty string, while a null plain price sets null text,
        // which a TextView shows as empty.
        binding.textView20.text = if (model.hasDiscounted()) {
            model.discountedPrice()?.formatAmount() ?: ""
        } else model.price?.normalizeBalance()
    }
}
