/*
 * A row view for one sub-category that shows its name and product count. The click listener is
 * attached to the whole row.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list

import android.content.Context
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSubcategoryListItemBinding

@ModelView
open class SubCategoryItemModelView @JvmOverloads constructor(context: Context) : LinearLayout(context) {
    lateinit var binding: ViewSubcategoryListItemBinding

    @ModelProp
    fun setClickItemListener(listener: KeyedClickListener?) {
        // A null listener removes the row's click handler.
        setOnClickListener(listener)
    }

    @ModelProp
    fun setName(name: String) {
        binding.title.text = name
    }

    @ModelProp
    fun setProductCount(productCount: Int) {
        // The string template turns the count into text, so 12 becomes "12". Passing an Int
        // straight to setText would be read as a string resource id.
        binding.productCount.text = "$productCount"
    }
}
