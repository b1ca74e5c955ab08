/*
 * Placeholder header model that inflates the header stub layout and binds no data. Its holder
 * keeps no view references, so the stub appears exactly as inflated.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.header

import android.view.View

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

@EpoxyModelClass
internal abstract class HeaderPlaceholderModelView: EpoxyModelWithHolder<HeaderPlaceholderModelView.Holder>() {

    override fun getDefaultLayout() = R.layout.view_product_list_header_stub

    internal class Holder: EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
