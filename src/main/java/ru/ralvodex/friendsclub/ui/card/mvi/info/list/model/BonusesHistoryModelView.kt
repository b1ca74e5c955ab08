/*
 * Epoxy view with a title and three text values. It inflates its binding into this
 * ConstraintLayout, and the JvmOverloads constructor also allows creation from XML with attributes
 * or a style. Each setter copies its String straight into one TextView with no formatting, so
 * callers pass display-ready text, and null clears the field.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewBonusesHistoryBinding

@ModelView
class BonusesHistoryModelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewBonusesHistoryBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only the bottom padding, space_16, is set, and it replaces any padding that came from
        // attrs.
        setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.space_16))
    }

    @ModelProp
    fun setBonuses(value: String?) {
        with(binding) {
            // The bonuses value goes to tvAmount.
            tvAmount.text = value
        }
    }

    @ModelProp
    fun setDiscount(value: String?) {
        with(binding) {
            tvDiscount.text = value
        }
    }

    @ModelProp
    fun setEconomy(value: String?) {
        with(binding) {
            tvEconomy.text = value
        }
    }

    @ModelProp
    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }
}
