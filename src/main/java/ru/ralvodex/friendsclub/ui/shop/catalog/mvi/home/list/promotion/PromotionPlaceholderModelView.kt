/*
 * An Epoxy model that shows the static promotion placeholder layout. Its holder binds nothing, so
 * every instance looks the same and the model carries no data beyond its id.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

@EpoxyModelClass
abstract class PromotionPlaceholderModelView :
    EpoxyModelWithHolder<PromotionPlaceholderModelView.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.view_promotion_placeholder

    class Holder : EpoxyHolder() {
        override fun bindView(itemView: View) {
            // The placeholder has no views to bind
        }
    }
}
