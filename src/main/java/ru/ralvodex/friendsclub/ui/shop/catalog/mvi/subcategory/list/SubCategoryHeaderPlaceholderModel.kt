/*
 * An Epoxy model for the header placeholder. It inflates view_subcategory_header_placholder, and
 * its holder binds nothing, so the layout shows with no data.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

@EpoxyModelClass
abstract class SubCategoryHeaderPlaceholderModel :
    EpoxyModelWithHolder<SubCategoryHeaderPlaceholderModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.view_subcategory_header_placholder
    }

    class Holder : EpoxyHolder() {

        override fun bindView(itemView: View) {}
    }
}
