/*
 * Epoxy model that shows the card_divider layout as a plain separator; its holder binds nothing
 * because the row carries no data.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class LineDividerModel : EpoxyModelWithHolder<LineDividerModel.Holder>() {

    override fun getDefaultLayout() = R.layout.card_divider

    class Holder : EpoxyHolder() {
        override fun bindView(itemView: View) {}
    }

}
