/*
 * A header view that writes the given name into its title; binding must be assigned before setName
 * runs.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list

import android.content.Context
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSubcategoryHeaderBinding

@ModelView
open class SubCategoryHeaderModelView @JvmOverloads constructor(context: Context) : FrameLayout(context) {
    lateinit var binding: ViewSubcategoryHeaderBinding

    @ModelProp
    fun setName(name: String) {
        binding.title.text = name
    }
}
