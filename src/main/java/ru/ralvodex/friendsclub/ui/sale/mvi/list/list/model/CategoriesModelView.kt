/*
 * Holds the state for a horizontal row of category radio buttons: the category dialog data, the
 * callback for a chosen category name, and two paddings read from resources. The setters only
 * store values in public fields. The companion model reads those fields after binding to build the
 * buttons, so nothing is drawn here.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.ViewCategoryModelBinding
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListScreen.CategoryDialog

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CategoriesModelView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyle: Int = defaultOrientation) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated into this layout at construction; the model empties and refills its categoryGroup
     * on every bind.
     */
    @JvmField
    val binding = ViewCategoryModelBinding.inflate(LayoutInflater.from(context), this)

    @JvmField
    var changeCategoryClickListener: ((String) -> Unit)? = null

    @JvmField
    var categories: CategoryDialog? = null

    /**
     * Read once per view and applied to every radio button, with horizontal padding on the sides
     * and vertical padding on the top and bottom.
     */
    @JvmField
    val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.default_margin)
    @JvmField
    val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.default2x_margin)

    init {
        orientation = defaultOrientation
    }

    @ModelProp
    fun setCategories(categoryDialog: CategoryDialog) {
        categories = categoryDialog
    }

    @CallbackProp
    fun setChangeCategoryClickListener(listener: ((String) -> Unit)?) {
        changeCategoryClickListener = listener
    }

    companion object {
        const val defaultOrientation = LinearLayout.HORIZONTAL
    }
}
