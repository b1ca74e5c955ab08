/*
 * A category header paired with three filter chips (all, spar, partner) inside a constraint
 * layout. The category text and its click handler come from model props, and setFilterSelected
 * checks the chip that matches a Filter. The chips are built during construction with the first
 * one checked. Each chip reports its own fixed Filter through bindChipListeners.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.chip.Chip
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SaleCategoryViewBinding

@ModelView
class CategoryModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultState
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SaleCategoryViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Property order matters: createChip inflates against binding.chipGroup, so these chips must
     * be declared after binding. They are added in the order all, spar, partner.
     */
    private val allChip = createChip(context.getString(R.string.sale_list_all_filter), true).also {
        binding.chipGroup.addView(it)
    }
    private val sparChip = createChip(context.getString(R.string.sale_list_spar_filter), false).also { binding.chipGroup.addView(it) }
    private val partnerChip = createChip(context.getString(R.string.sale_list_partner_filter), false).also { binding.chipGroup.addView(it) }

    @CallbackProp
    fun setCategoriesClickListener(listener: View.OnClickListener?) {
        binding.categoryText.setOnClickListener(listener)
    }

    @ModelProp
    fun setCategory(category: Category) {
        // A category flagged isAll shows the shared all-categories string instead of its own name.
        binding.categoryText.text = if (category.isAll) resources.getString(R.string.sale_filters_category_all) else category.name
    }

    @ModelProp
    fun setFilterSelected(filter: Filter) {
        // Each chip is set independently; for Filter.SPAR, only sparChip ends up checked.
        allChip.isChecked = filter == Filter.ALL
        sparChip.isChecked = filter == Filter.SPAR
        partnerChip.isChecked = filter == Filter.PARTNER
    }

    private fun createChip(text: String, selected: Boolean): Chip {
        val inflater = LayoutInflater.from(context)
        // Inflated with the chip group as parent for its layout params but not attached; each
        // caller adds the chip itself.
        return (inflater.inflate(R.layout.sale_chip_item, binding.chipGroup, false) as Chip)
                .apply {
                    this.text = text
                    this.rippleColor = ColorStateList.valueOf(context.contextColor(R.color.white_20alpha))
                    this.isChecked = selected
                }
    }

    /**
     * This is not a model prop, so the owner must call it to wire the chips. Each chip reports its
     * fixed Filter on click; a null listener (the model's unbind) leaves the chips silent.
     */
    fun bindChipListeners(listener: ((Filter) -> Unit)?) {
        allChip.setOnClickListener { listener?.invoke(Filter.ALL) }
        sparChip.setOnClickListener { listener?.invoke(Filter.SPAR) }
        partnerChip.setOnClickListener { listener?.invoke(Filter.PARTNER) }
    }

    companion object {
        const val defaultState = 0
    }
}
