/*
 * Epoxy model for a divider drawn entirely by the divider_secondary_color_1 layout; the holder
 * binds nothing, so the model carries no properties and instances look identical.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class Divider1ModelSecondaryColor : EpoxyModelWithHolder<Divider1ModelSecondaryColor.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.divider_secondary_color_1

    class Holder : EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
