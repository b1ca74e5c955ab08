/*
 * Renders one purchase-history row as an Epoxy model view driven by a PurchaseListItem. The layout
 * is inflated once in init and reached through its view binding; setModel then stores the model,
 * switches the loading, error and content parts on or off, and fills in the text. The three
 * callback props attach click handlers that read the stored model at click time, so each click
 * passes the model bound most recently, not the one present when the listener was set.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases.items

import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

import ru.ralvodex.friendsclub.ui.core.utils.dateTimeFormatter
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.PurchaseHistoryItemBinding

@ModelView
class PurchaseItem @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {

    /**
     * Last model passed to setModel; it stays null until the first bind, and while it is null the
     * click handlers do nothing.
     */
    var item: PurchaseListItem? = null
    val binding: PurchaseHistoryItemBinding


    /**
     * Inflating with this view as the root attaches the layout's children to it, so bind(this)
     * must come after the inflate to find them.
     */
    init {

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.purchase_history_item, this)
        binding = PurchaseHistoryItemBinding.bind(this)
        setBackgroundResource(R.color.selectable_content_background)
    }


    /**
     * Runs on every bind of a view that may be reused, so each visibility is set again rather than
     * taken from the layout. While loading, only the loading indicator shows among the content
     * views; on error the error block shows with its message; in both cases the method returns
     * before any purchase text is written.
     */
    @ModelProp
    fun setModel(model: PurchaseListItem): Unit = with(binding) {
        this@PurchaseItem.item = model

        val isLoading = model.isLoading
        val purchase = model.purchase
        val isError = model.isError

        purchaseHistoryItemTitle.isVisible = !isLoading
        purchaseHistoryItemAddress.isVisible = !isLoading
        purchaseHistoryItemPlusBonuses.isVisible = !isLoading
        purchaseHistoryItemMinusBonuses.isVisible = !isLoading
        purchaseHistoryItemSum.isVisible = !isLoading
        purchaseHistoryItemDate.isVisible = !isLoading
        purchaseHistoryItemLoading.isVisible = isLoading
        purchaseHistoryItemError.isVisible = isError
        purchaseHistorySaleFlag.isVisible = !isLoading

        // Evaluation views start hidden on each bind and are shown again below only when
        // evaluationIsVisible is set.
        purchaseHistoryItemEvaluation.isVisible = false
        purchaseHistoryItemEvaluationBtn.isVisible = false

        if (isError) {
            purchaseHistoryItemError.textView.text = model.errorMessage
        }

        if (isLoading || isError) {
            return
        }
        purchaseHistoryItemTitle.text = purchase.partnerName
        purchaseHistoryItemAddress.text = purchase.orgUnitAddress
        purchaseHistoryItemPlusBonuses.text = resources.getString(R.string.purchase_history_discount, purchase.bonus.formatAmount())
        purchaseHistoryItemMinusBonuses.text = resources.getString(R.string.purchase_history_spent_bonuses, purchase.paidByBonus.formatAmount())
        // The total shown is the discounted sum minus the part paid with bonuses; for example,
        // discountedSum 1000.0 and paidByBonus 150.0 display 850.0 after formatAmount.
        purchaseHistoryItemSum.text = resources.getString(R.string.purchase_history_total_amount, (purchase.discountedSum - purchase.paidByBonus).formatAmount())
        purchaseHistoryItemDate.text = purchase.date?.format(dateTimeFormatter)
        // Replaces the earlier !isLoading setting, so on a loaded row the sale flag shows only for
        // anniversary purchases.
        purchaseHistorySaleFlag.isVisible = purchase.isAnniversary

        purchaseHistoryHeader.isVisible = !isLoading && purchase.showHeader

        // The card block is filled only when an owner name is present; with a blank name its views
        // keep whatever values they held before.
        if (!purchase.ownerName.isBlank()) {
            purchaseHistoryMyPurchaseImage.isVisible = purchase.isMyCard

            // Someone else's card shows the owner's name, while the user's own card shows a fixed
            // string and the my-card image.
            if (!purchase.isMyCard) {
                purchaseHistoryMyPurchaseSubtitle.text = purchase.ownerName
            } else {
                purchaseHistoryMyPurchaseSubtitle.text = context.resources.getString(R.string.purchase_history_mycard)
            }

            purchaseHistoryMyPurchaseTitle.text = purchase.cardNumber
            purchaseHistoryMyPurchaseGotoImage.isVisible = purchase.canGotoDetails
        }

        if (purchase.evaluationIsVisible) {
            setEvaluation(purchase.evaluation)
        }
    }

    /**
     * A null listener removes the row's click handling; otherwise a click hands the currently
     * stored item to the listener.
     */
    @CallbackProp
    fun setClickListener(listener: ((PurchaseListItem) -> Unit)?) {
        if (listener == null) {
            setOnClickListener(null)
            return
        }
        setOnClickListener { item?.let { listener(it) } }
    }

    /**
     * Hooks the retry button inside the error block, which setModel makes visible only when the
     * model has isError set.
     */
    @CallbackProp
    fun setRefreshListener(listener: (() -> Unit)?) {
        if (listener == null) {
            binding.purchaseHistoryItemError.button.setOnClickListener(null)
            return
        }
        binding.purchaseHistoryItemError.button.setOnClickListener { listener() }
    }

    /**
     * Follows the same null-clears pattern for the evaluation button, which setEvaluation shows
     * only when there is no evaluation yet.
     */
    @CallbackProp
    fun setEvaluationClickListener(listener: ((PurchaseListItem) -> Unit)?): Unit = with(binding) {

        if (listener == null) {
            purchaseHistoryItemEvaluationBtn.setOnClickListener(null)
            return
        }
        purchaseHistoryItemEvaluationBtn.setOnClickListener { item?.let { listener(it) } }
    }

    // Shows the given evaluation, or the button to leave one when there is none yet.
    private fun setEvaluation(evaluation: String?) = with(binding) {
        purchaseHistoryItemEvaluation.isVisible = evaluation != null
        purchaseHistoryItemEvaluationBtn.isVisible = evaluation == null
        if (evaluation != null) {
            purchaseHistoryItemEvaluation.setEvaluation(evaluation)
        }
    }
}
