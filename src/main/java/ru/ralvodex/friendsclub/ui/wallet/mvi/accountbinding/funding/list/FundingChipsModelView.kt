/*
 * Shows a row of preset-sum chips in a ChipGroup and reports the text of a tapped chip through
 * chipClickListener. addChips rebuilds the chips from a list, and setChipClickListener is the
 * callback prop. Each chip reads the listener at click time, so the two can be set in either
 * order.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingScreen.SumChip

@ModelView
class FundingChipsModelView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
): ChipGroup(context, attrs, defStyleAttr) {

    /**
     * Renames the property setter on the JVM so it does not clash with the setChipClickListener
     * function below.
     */
    @set:JvmName("assignChipClickListener")
    var chipClickListener: ((String) -> Unit)? = null

    fun addChips(chips: List<SumChip>) {
        // Clears the old chips first, so rebinding with a new list does not stack chips.
        removeAllViews()
        for (item in chips) {
            val chip = LayoutInflater.from(context).inflate(
                2131558899,
                null,
                false
            )
            // A fresh id per chip keeps the children apart inside the ChipGroup.
            chip.id = View.generateViewId()
            // A value of 500 with currency "RUB" gives "500 RUB"; the click passes this text, not
            // the number.
            val text = "${item.value} ${item.currency}"
            (chip as Chip).text = text
            chip.setOnClickListener { chipClickListener?.invoke(text) }
            addView(chip)
        }
    }

    @CallbackProp
    fun setChipClickListener(clickListener: ((String) -> Unit)?) {
        this.chipClickListener = clickListener
    }
}
