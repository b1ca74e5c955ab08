/*
 * Epoxy model view for one bonus history row: it inflates its layout into itself, uses a ripple
 * background, and setModel fills the title, the start date and a signed bonus sum.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses.items

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.ui.core.utils.formatDate
import ru.ralvodex.friendsclub.ui.core.utils.normalizeBalance
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.BonusHistoryItemBinding

@ModelView
class BonusesItem(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * The binding inflates straight into this layout, so the item needs no extra wrapper view.
     */
    val binding = BonusHistoryItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.ripple_white_with_gray_bottom)
    }

    @ModelProp
    fun setModel(model: Bonus) = with(binding) {
        title.text = model.campaignName
        date.text = model.actualStart.formatDate()
        // A plus amount wins when both are set; when both are null the sum text stays as it was.
        when {
            model.plusBonuses != null -> {
                sum.text = resources.getString(R.string.bonuses_plus, model.plusBonuses?.normalizeBalance())
            }
            model.minusBonuses != null -> {
                sum.text = resources.getString(R.string.bonuses_minus, model.minusBonuses?.normalizeBalance())
            }
        }
    }
}
