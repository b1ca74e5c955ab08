/*
 * A full-width empty-state view for the preferred list. It inflates its own layout into itself and
 * exposes an image and two text properties that Epoxy sets on bind.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.ViewSalesEmptyBinding

@ModelView
class SalesEmptyModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Built during construction: inflate with this as parent attaches the layout to this view and
     * returns it, so bind can find the children. default_padding is then applied on all four
     * sides.
     */
    private val binding: ViewSalesEmptyBinding = run {
        val paddingDefault = resources.getDimensionPixelSize(R.dimen.default_padding)

        val viewBinding = LayoutInflater.from(context)
            .inflate(R.layout.view_sales_empty, this)
            .run { ViewSalesEmptyBinding.bind(this) }

        setPadding(paddingDefault, paddingDefault, paddingDefault, paddingDefault)
        viewBinding
    }

    @ModelProp
    fun setImage(@DrawableRes imageRes: Int) {
        binding.image.setImageResource(imageRes)
    }

    @TextProp
    fun setTitleText(title: CharSequence?) {
        binding.saleTitle.text = title
    }

    @TextProp
    fun setDescriptionText(description: CharSequence?) {
        binding.saleDescription.text = description
    }
}
