/*
 * Renders one unavailable shopping-cart row as an Epoxy model view. It inflates a layout whose
 * root is a SwipeRevealLayout and fills name, price, subtotal and image from model props. The
 * nested SwipeListener reports user opens and closes to a keyed listener. setSwipeMenuVisible
 * drives the menu from state with that listener detached.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemUnavailableShoppingCartBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController.KeyedUnavailableProductListener

@ModelView
class UnavailableItemView(context: Context) : FrameLayout(context) {

    var unavailableItemListener: KeyedUnavailableProductListener? = null
        private set
    /**
     * Must stay above binding: property initializers run in order, and bind() registers this
     * listener, so swapping them would register null.
     */
    private val swipeListener: SwipeRevealLayout.SwipeListener = SwipeListener(this)
    private val binding: ItemUnavailableShoppingCartBinding = bind(context)

    /**
     * Forwards open and closed transitions to whatever listener is set when they fire; with no
     * listener they are dropped.
     */
    private class SwipeListener(private val itemView: UnavailableItemView) : SwipeRevealLayout.SimpleSwipeListener() {

        override fun onClosed(view: SwipeRevealLayout) {
            itemView.unavailableItemListener?.onSwipeOpenChanged(false)
        }

        override fun onOpened(view: SwipeRevealLayout) {
            itemView.unavailableItemListener?.onSwipeOpenChanged(true)
        }
    }

    private fun bind(context: Context): ItemUnavailableShoppingCartBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_unavailable_shopping_cart, this, false)
        addView(view)
        val binding = ItemUnavailableShoppingCartBinding.bind(view)
        binding.root.setSwipeListener(swipeListener)
        // Taps on the delete action go to the listener's onSwipeOpened and are ignored until a
        // listener is set.
        binding.actionDelete.setOnClickListener {
            unavailableItemListener?.onSwipeOpened()
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        return binding
    }

    @ModelProp
    fun setName(name: String) {
        binding.name.text = name
    }

    @ModelProp
    fun setPrice(price: String) {
        binding.price.text = price
    }

    @ModelProp
    fun setSubtotal(subtotal: String) {
        binding.subtotal.text = subtotal
    }

    @ModelProp
    fun setItemImageUrl(url: String?) {
        // Blank strings become null, since Picasso rejects an empty path but shows the placeholder
        // for null.
        val Url = url?.takeIf { it.isNotBlank() }
        Picasso.get().load(Url).transform(ResizeTransformation()).placeholder(ru.ralvodex.friendsclub.ui.core.R.drawable.ic_thumb).into(binding.image, null)
    }

    @ModelProp
    fun setSwipeMenuVisible(swipeMenuVisible: SwipeMenuVisible?) {
        val layout = binding.root
        // Detaching first keeps these programmatic open and close calls from being reported as
        // swipe changes; the listener is reattached afterwards.
        layout.setSwipeListener(null)
        if (swipeMenuVisible?.isVisible == true) {
            // Opening is never animated; closing animates only when closeAnimation is true, and a
            // null prop closes without animation.
            layout.open(false)
        } else {
            layout.close(swipeMenuVisible?.closeAnimation ?: false)
        }
        layout.setSwipeListener(swipeListener)
    }

    @ModelProp
    fun setUnavailableItemListener(listener: KeyedUnavailableProductListener?) {
        unavailableItemListener = listener
    }

}
