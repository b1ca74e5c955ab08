/*
 * Epoxy model for a static row: the generated subclass inflates a fixed layout, and its holder
 * binds no data.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ProductItemPlaceholderModelView : EpoxyModelWithHolder<ProductItemPlaceholderModelView.Holder>() {

    override fun getDefaultLayout(): Int = 2131559001

    class Holder : EpoxyHolder() {
        /**
         * Keeps no view references, so the inflated layout is shown unchanged.
         */
        override fun bindView(itemView: View) {
        }
    }
}
