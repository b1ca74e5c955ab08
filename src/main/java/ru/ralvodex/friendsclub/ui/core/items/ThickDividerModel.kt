/*
 * Adds a thick divider row to an Epoxy list. The item_view_divider_thick layout defines its look,
 * and the holder binds nothing, so every instance looks the same.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class ThickDividerModel : EpoxyModelWithHolder<ThickDividerModel.Holder>() {
    override fun getDefaultLayout(): Int {
        return R.layout.item_view_divider_thick
    }

    class Holder : com.airbnb.epoxy.EpoxyHolder() {
        override fun bindView(itemView: View) = Unit
    }
}
