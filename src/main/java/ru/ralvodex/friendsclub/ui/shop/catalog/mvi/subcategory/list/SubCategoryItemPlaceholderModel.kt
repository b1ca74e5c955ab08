/*
 * Epoxy placeholder row that inflates a fixed placeholder layout and binds no data; its holder
 * keeps no view references.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

/**
 * Declared abstract so Epoxy can create the concrete model class.
 */
@EpoxyModelClass
abstract class SubCategoryItemPlaceholderModel : EpoxyModelWithHolder<SubCategoryItemPlaceholderModel.Holder>() {

  final override fun getDefaultLayout() = R.layout.view_subcategory_list_item_placeholder

  class Holder : EpoxyHolder() {
    override fun bindView(itemView: View) = Unit
  }
}
