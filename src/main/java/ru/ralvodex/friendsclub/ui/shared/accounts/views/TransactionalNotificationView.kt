/*
 * Shows one transactional notification as an Epoxy list row, built like the shop row:
 * item_transaction_message is inflated into this FrameLayout and its children are bound once in
 * the constructor, then Epoxy sets the listeners and the model through the annotated setters.
 * setModel fills the title, message, action label, amount and date from the notification's
 * transaction info, or blanks the texts through clearContent when there is nothing to show.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.notifications.toTransactionalNotification
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ItemTransactionMessageBinding

@ModelView
class TransactionalNotificationView(
        context: Context,
) : FrameLayout(context, null, 0) {
    private val binding: ItemTransactionMessageBinding

    init {
        // Must come before bindViews, which looks up the inflated children in this view.
        LayoutInflater.from(context).inflate(R.layout.item_transaction_message, this)
        binding = bindViews()
        setBackgroundResource(R.color.selectable_white_background)
    }

    private fun bindViews(): ItemTransactionMessageBinding {
        // Positional arguments must match the constructor order of ItemTransactionMessageBinding.
        return ItemTransactionMessageBinding(
                this,
                requireChild(R.id.item_transaction_action),
                requireChild(R.id.item_transaction_delete),
                requireChild(R.id.item_transaction_header),
                requireChild(R.id.item_transaction_layout),
                requireChild(R.id.item_transaction_summ),
                requireChild(R.id.item_transaction_swipe),
                requireChild(R.id.item_transaction_text),
                requireChild(R.id.item_transaction_time)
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

    /**
     * Blanks only the five texts; listeners, swipe state and constraints stay as they were.
     */
    private fun clearContent() {
        binding.title.text = ""
        binding.message.text = ""
        binding.actionButton.text = ""
        binding.summ.text = ""
        binding.dateTime.text = ""
    }

    @ModelProp
    fun setModel(model: INotification?) {
        // Any of these early returns clears the views before leaving.
        if (model == null) { clearContent(); return }
        val notification = model.toTransactionalNotification() ?: run { clearContent(); return }
        // A converted notification whose model is null is treated like one that can't be
        // converted.
        val transactionInfo = notification.model ?: run { clearContent(); return }

        binding.apply {
            title.text = transactionInfo.title
            message.text = transactionInfo.message
            // A null or blank button name falls back to a string chosen by couponInfo: a name of "
            // " with couponInfo set gives the coupon label, and without couponInfo it gives the
            // default label.
            actionButton.text = transactionInfo.buttonName?.takeUnless { it.isBlank() }
                    ?: context.getString(
                            if (transactionInfo.couponInfo == null) {
                                R.string.notification_transaction_action_default
                            } else {
                                R.string.notification_transaction_action_coupon
                            }
                    )

            // The amount is always formatted with the rouble format string.
            summ.text = context.getString(R.string.market_product_price_rub_format,
                    transactionInfo.summ.formatAmount()
            )

            // model.at must supply both date and time fields, or the formatter throws.
            dateTime.text = context.getString(
                    R.string.home_coupon_last_date,
                    DateTimeFormatter.ofPattern("dd.MM.yyyy").format(model.at),
                    DateTimeFormatter.ofPattern("HH:mm").format(model.at),
            )

            // Closes with animation, unlike the shop row, so a row left swiped open returns to
            // rest.
            swipeRevealLayout.close(true)
            // Reapplies rootLayout's own constraints, unchanged, onto its children.
            ConstraintSet().apply {
                clone(rootLayout)
                applyTo(rootLayout)
            }
        }
    }
}
