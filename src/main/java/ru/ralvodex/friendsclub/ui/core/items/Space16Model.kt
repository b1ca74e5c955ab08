/*
 * Places a fixed spacer row in an Epoxy list. The item_view_space16 layout gives all of its look,
 * and its holder keeps no views because nothing is bound.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class Space16Model : EpoxyModelWithHolder<Space16Model.Holder>() {
    override fun getDefaultLayout(): Int {
        return R.layout.item_view_space16
    }

    class Holder : com.airbnb.epoxy.EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
