/*
 * Shows one shop notification as an Epoxy list row. The constructor inflates item_shop into this
 * FrameLayout and binds its children once. Epoxy then passes the listeners and the model through
 * the annotated setters. setModel converts the notification and fills the text, date, action
 * button and price, then closes the swipe layout so a reused row starts collapsed.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.notifications.ShopActionType
import ru.ralvodex.friendsclub.domain.entities.notifications.ShopCurrencyType
import ru.ralvodex.friendsclub.domain.entities.notifications.toShopNotification
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ItemShopBinding

@ModelView
class ShopView(
        context: Context
) : FrameLayout(context, null, 0) {
    private val binding: ItemShopBinding

    init {
        // Inflating with this as parent attaches the layout's children here, which must happen
        // before bindViews searches for them.
        LayoutInflater.from(context).inflate(R.layout.item_shop, this)
        binding = bindViews()
        setBackgroundResource(R.color.selectable_white_background)
    }

    private fun bindViews(): ItemShopBinding {
        // Arguments are positional and must follow ItemShopBinding's constructor order;
        // requireChild infers each type from its parameter, so two swapped children of the same
        // type would still compile.
        return ItemShopBinding(
                this,
                requireChild(R.id.item_shop_swipe),
                requireChild(R.id.item_shop_action),
                requireChild(R.id.item_shop_delete),
                requireChild(R.id.item_shop_header),
                requireChild(R.id.item_shop_layout),
                requireChild(R.id.item_shop_price),
                requireChild(R.id.item_shop_text),
                requireChild(R.id.item_shop_time)
        )
    }

    // Every child of the layout is required; a missing one fails with its resource name
    private fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    @CallbackProp
    fun setActionClickListener(clickListener: OnClickListener?) {
        binding.actionButton.setOnClickListener(clickListener)
    }

    @CallbackProp
    fun setDeleteClickListener(clickListener: OnClickListener?) {
        binding.deleteLayout.setOnClickListener(clickListener)
    }

    @ModelProp
    fun setModel(model: INotification?) {
        // A null model, or one that toShopNotification can't convert, returns with every view left
        // as it was.
        if (model == null) return
        val notification = model.toShopNotification() ?: return

        binding.apply {
            title.text = notification.title
            message.text = notification.message

            // model.at must carry date and time fields for both patterns; day 5 of month 3 gives
            // 05.03 followed by the four-digit year, and 9:05 gives 09:05 on the 24-hour clock.
            dateTime.text = context.getString(
                    R.string.home_coupon_last_date,
                    DateTimeFormatter.ofPattern("dd.MM.yyyy").format(model.at),
                    DateTimeFormatter.ofPattern("HH:mm").format(model.at),
            )

            // The button shows only for a non-NONE action type with a non-blank name; its text is
            // set even when hidden, and a null name sets it empty.
            val actionAvailable = notification.action.type != ShopActionType.NONE
                    && !notification.action.buttonName.isNullOrBlank()
            actionButton.isVisible = actionAvailable
            actionButton.text = notification.action.buttonName

            val price = notification.price.value
            // Only a non-null RUB price is shown; any other currency or a missing value hides the
            // field.
            if (price != null && notification.price.currency == ShopCurrencyType.RUB) {
                priceTextView.isVisible = true
                priceTextView.text = priceTextView.context.getString(
                        R.string.market_product_price_rub_format,
                        price.formatAmount()
                )
            } else {
                priceTextView.isVisible = false
            }

            swipeRevealLayout.close(false)
            // Cloning rootLayout's constraints and applying them back keeps them unchanged but
            // rewrites them onto its children.
            ConstraintSet().apply {
                clone(rootLayout)
                applyTo(rootLayout)
            }
        }
    }
}
