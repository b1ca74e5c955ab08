/*
 * Epoxy row view for a cart product that cannot be bought. Epoxy calls the setters, and they fill
 * the bound layout. A swipe-reveal content layout reports its open and close changes to the keyed
 * listener. SwipeListener reads the listener field on every callback, so a listener set later
 * through setUnavailableItemListener takes effect without rebinding the swipe listener. Opens and
 * closes started by setSwipeMenuVisible are kept from reaching that listener.
 */
package go.shoppingcart.list.itemview

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoViewShoppingCartUnavailableItemModelBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController.KeyedUnavailableProductListener
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SwipeMenuVisible

@ModelView
class GoUnavailableItemView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    var listener: KeyedUnavailableProductListener? = null

    private val binding: GoViewShoppingCartUnavailableItemModelBinding
    private val swipeListener = SwipeListener(itemView = this)

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding can be built
        // from the returned root view.
        val view = LayoutInflater.from(context).inflate(R.layout.go_view_shopping_cart_unavailable_item_model, this, false)
        addView(view)

        binding = GoViewShoppingCartUnavailableItemModelBinding.bind(view)
        binding.content.setSwipeListener(swipeListener)

        // A click on the replace menu goes to onSwipeOpened of whatever listener is set when the
        // click happens; nothing happens while it is null.
        binding.menuReplace.setOnClickListener {
            listener?.onSwipeOpened()
        }

        setBackgroundColor(ContextCompat.getColor(context, R.color.catalog_items_bg))
    }

    // = = = = = EPOXY ATTRIBUTES = = = = =

    @ModelProp
    fun setExtendedMode(isExtended: Boolean) {
        binding.priceWithUnit.isVisible = isExtended
        binding.priceText.isVisible = isExtended.not()

        // Extended mode keeps the image fully opaque and uses the product name colour. Otherwise
        // the image is dimmed to 0.4 alpha and the name uses the price colour.
        val (nameColorRes, imageTransparency) = when {
            isExtended -> R.color.product_item_name to 1f
            else -> R.color.price_item_name to 0.4f
        }

        binding.name.setTextColor(context.resolveColor(nameColorRes))
        binding.image.alpha = imageTransparency
    }

    @ModelProp
    fun setItemImageUrl(url: String?) {
        // A null or blank URL becomes null, so Picasso shows only the placeholder drawable.
        Picasso.get()
            .load(url.takeUnless { it.isNullOrBlank() })
            .transform(ResizeTransformation())
            .placeholder(R.drawable.product_position_placeholder)
            .into(binding.image)
    }

    @ModelProp
    fun setName(name: String) {
        binding.name.text = name
    }

    @ModelProp
    fun setPrice(price: String?) {
        binding.itemPrice.text = price
    }

    @ModelProp
    fun setProductUnit(unit: String?) {
        binding.itemUnit.text = unit
    }

    @ModelProp
    fun setSwipeMenuVisible(swipeMenuVisible: SwipeMenuVisible?) {
        // The swipe listener is taken off while the state is applied and put back afterwards, so
        // this change does not echo back as onSwipeOpenChanged calls.
        binding.content.setSwipeListener(null)

        when {
            // Opening is never animated. Closing animates only when closeAnimation is true, and a
            // null SwipeMenuVisible closes without animation.
            swipeMenuVisible?.isVisible == true -> binding.content.open(false)

            else -> {
                val shouldAnimate = swipeMenuVisible?.closeAnimation ?: false
                binding.content.close(shouldAnimate)
            }
        }

        binding.content.setSwipeListener(swipeListener)
    }

    @ModelProp
    fun setUnavailableItemListener(listener: KeyedUnavailableProductListener?) {
        this.listener = listener
    }

    private class SwipeListener(
        private val itemView: GoUnavailableItemView
    ) : SwipeRevealLayout.SimpleSwipeListener() {

        // Swipe menu has been closed
        override fun onClosed(view: SwipeRevealLayout) {
            itemView.listener?.onSwipeOpenChanged(false)
        }

        // Swipe menu has been opened
        override fun onOpened(view: SwipeRevealLayout) {
            itemView.listener?.onSwipeOpenChanged(true)
        }

    }

}
