/*
 * Epoxy model that inflates the fixed divider_4 layout; its holder binds nothing, so every
 * instance looks the same and takes no properties.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class Divider4Model : EpoxyModelWithHolder<Divider4Model.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.divider_4

    class Holder : EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
