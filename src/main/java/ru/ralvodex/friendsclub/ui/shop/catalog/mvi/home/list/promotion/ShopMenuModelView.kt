/*
 * Shows the shop menu's four buttons, which are enabled and disabled together and report their
 * clicks as ShopMenuAction values. Both setters go through binding, so it has to be set before
 * either one is called.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewShopMenuBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ShopMenuModelView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Set by the model once the menu layout is inflated
    lateinit var binding: ViewShopMenuBinding

    @ModelProp
    fun setEnabledButton(isEnabled: Boolean) {
        // One flag drives all four buttons, so no button can be disabled on its own.
        binding.apply {
            btnCatalog.isEnabled = isEnabled
            btnFavorite.isEnabled = isEnabled
            btnHowToBuy.isEnabled = isEnabled
            btnOrdersHistory.isEnabled = isEnabled
        }
    }

    @CallbackProp
    fun setItemListener(listener: ((ShopMenuAction) -> Unit)?) {
        // Each call gives every button a new click handler; with a null listener the buttons keep
        // handlers that do nothing.
        binding.apply {
            btnCatalog.setOnClickListener {
                listener?.invoke(ShopMenuAction.Catalog)
            }
            btnFavorite.setOnClickListener {
                listener?.invoke(ShopMenuAction.Favorite)
            }
            btnHowToBuy.setOnClickListener {
                listener?.invoke(ShopMenuAction.HowToBuy)
            }
            btnOrdersHistory.setOnClickListener {
                listener?.invoke(ShopMenuAction.OrdersHistory)
            }
        }
    }
}
