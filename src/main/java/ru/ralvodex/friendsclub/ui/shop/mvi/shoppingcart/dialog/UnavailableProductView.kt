/*
 * An Epoxy model that fills one row of the unavailable products sheet. Epoxy creates the Holder
 * and calls bindView on the row view; that wraps the view in ItemUnavailableShoppingCartBinding.
 * bind then copies the model's name, price and subtotal into the row and asks Picasso to load
 * image into its ImageView.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemUnavailableShoppingCartBinding

/**
 * Epoxy model for one row of the unavailable products sheet.
 */
@EpoxyModelClass
abstract class UnavailableProductView : EpoxyModelWithHolder<UnavailableProductView.Holder>() {

    @EpoxyAttribute
    @JvmField
    var name: String? = null

    @EpoxyAttribute
    @JvmField
    var price: String? = null

    @EpoxyAttribute
    @JvmField
    var image: String? = null

    @EpoxyAttribute
    @JvmField
    var subtotal: String? = null

    override fun getDefaultLayout(): Int = R.layout.item_unavailable_shopping_cart

    override fun bind(holder: Holder) {
        // Inside with(...) the bare names refer to the binding's views, so the model's own fields
        // need the this@UnavailableProductView qualifier.
        with(holder.binding) {
            name.text = this@UnavailableProductView.name
            price.text = this@UnavailableProductView.price
            subtotal.text = this@UnavailableProductView.subtotal
            Picasso.get().load(this@UnavailableProductView.image).into(image)
        }
    }

    class Holder : EpoxyHolder() {
        /**
         * This field is set in bindView, so it is not ready before Epoxy has bound the holder to
         * its view.
         */
        lateinit var binding: ItemUnavailableShoppingCartBinding

        override fun bindView(itemView: View) {
            binding = ItemUnavailableShoppingCartBinding.bind(itemView)
        }
    }
}
