/*
 * Provides an Epoxy row view for one category entry: a ConstraintLayout that inflates its binding
 * into itself. Epoxy builds a model class from the @ModelProp setters, and each bind pushes the
 * name, the optional parent label and the click listener into the view. Padding is fixed once, at
 * construction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewGoSearchCategoryModelBinding

@ModelView
class GoSearchCategoryModel(
    context: Context
) : ConstraintLayout(context) {

    /**
     * Inflating with this as the parent attaches the layout's views directly as children of this
     * ConstraintLayout.
     */
    private val binding = ViewGoSearchCategoryModelBinding.inflate(LayoutInflater.from(context), this)

    init {
        changeDefaultPadding()
    }

    private fun changeDefaultPadding() {
        // The vertical padding comes from spacing_12 and the horizontal padding from spacing_16,
        // applied to both sides symmetrically.
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.spacing_12)
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_16)
        setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
    }

    @ModelProp
    fun setClickListener(clickCategoryListener: View.OnClickListener?) {
        // The listener is set on the whole row, and passing null clears it.
        setOnClickListener(clickCategoryListener)
    }

    @ModelProp
    fun setName(name: String) {
        binding.name.text = name
    }

    @ModelProp
    fun setParent(parent: String?) {
        // The label is hidden for a null, empty or whitespace-only parent, so " " hides it. The
        // text is still assigned either way.
        binding.parent.isVisible = !parent.isNullOrBlank()
        binding.parent.text = parent
    }
}
