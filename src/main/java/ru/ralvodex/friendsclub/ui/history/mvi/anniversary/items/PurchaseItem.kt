/*
 * A list row for the anniversary purchase history that inflates its layout into itself and shows
 * one of three states. The row can show a loading spinner, an error with a refresh button, or a
 * purchase's date, number and sum. Epoxy builds the row and calls setModel with a
 * PurchaseListItem, which switches visibility and fills text for that case. The click callbacks
 * read the stored model or forward to the error view's button.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.github.ybq.android.spinkit.SpinKitView
import ru.ralvodex.friendsclub.ui.core.common.CompactErrorView
import ru.ralvodex.friendsclub.ui.core.utils.dateTimeFormatter
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.AnniversaryPurchaseHistoryItemBinding

@ModelView
internal class PurchaseItem(
    context: Context,
) : ConstraintLayout(context, null, 0) {

    @JvmField
    val binding: AnniversaryPurchaseHistoryItemBinding

    lateinit var model: PurchaseListItem
        private set

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the layout's children straight to this
        // ConstraintLayout, so the lookups below search this view.
        inflater.inflate(R.layout.anniversary_purchase_history_item, this)

        // Every required child view must be present, otherwise the missing one is reported by name.
        binding = run {
            // The arrow is only checked for presence and is not kept in the binding. Each step
            // moves id forward so that it always names the view being checked.
            var id = R.id.anniversary_purchase_arrow
            if ((ViewBindings.findChildViewById(this, id) as AppCompatImageView?) != null) {
                id = R.id.anniversary_purchase_date
                val date = ViewBindings.findChildViewById(this, id) as TextView?
                if (date != null) {
                    id = R.id.compact_error
                    val compactError = ViewBindings.findChildViewById(this, id) as CompactErrorView?
                    if (compactError != null) {
                        id = R.id.anniversary_purchase_loader
                        val loader = ViewBindings.findChildViewById(this, id) as SpinKitView?
                        if (loader != null) {
                            id = R.id.anniversary_purchase_nomer
                            val nomer = ViewBindings.findChildViewById(this, id) as TextView?
                            if (nomer != null) {
                                id = R.id.anniversary_purchase_sum
                                val sum = ViewBindings.findChildViewById(this, id) as TextView?
                                if (sum != null) {
                                    return@run AnniversaryPurchaseHistoryItemBinding(
                                        this, date, compactError, loader, nomer, sum
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // When the chain falls through, id still holds the first view that was not found. For
            // example, a missing loader makes the message name anniversary_purchase_loader.
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        setBackgroundResource(R.color.white)
    }

    @ModelProp
    fun setModel(model: PurchaseListItem) {
        // Stored before the views are touched so that the click listener reports this model.
        this.model = model
        val nomer: TextView = binding.anniversaryPurchaseNomer
        // Exactly one of these three flags is true for any model. For Error, only compactError is
        // visible, and the loader, date, number and sum are hidden.
        val isLoading = model is PurchaseListItem.Loading
        val isError = model is PurchaseListItem.Error
        val isPurchase = model is PurchaseListItem.Purchase
        // Every view's visibility is set on each bind, so a recycled row never keeps another
        // row's state.
        binding.loader.isVisible = isLoading
        binding.compactError.isVisible = isError
        binding.date.isVisible = isPurchase
        nomer.isVisible = isPurchase
        binding.sum.isVisible = isPurchase
        when (model) {
            is PurchaseListItem.Error -> binding.compactError.textView.text = model.errorMessage
            is PurchaseListItem.Purchase -> {
                val purchase = model.purchase
                binding.date.text = purchase.date.format(dateTimeFormatter)
                nomer.text = purchase.number
                binding.sum.text = resources.getString(R.string.purchase_history_total_amount, purchase.sum.formatAmount())
            }
            // A loading row has no text to fill, because the visibility flags already show only
            // the spinner.
            PurchaseListItem.Loading -> Unit
        }
    }

    @CallbackProp
    fun setClickListener(listener: ((PurchaseListItem) -> Unit)?) {
        // A null listener clears the old handler so that a reused row does not call a stale
        // callback. The model is read when the click happens, so a rebound row reports its latest
        // model.
        if (listener == null) setOnClickListener(null)
        else setOnClickListener { listener(model) }
    }

    @CallbackProp
    fun setRefreshListener(listener: (() -> Unit)?) {
        if (listener == null) {
            // Only the error view's button refreshes, not the whole row.
            binding.compactError.button.setOnClickListener(null)
        } else {
            binding.compactError.button.setOnClickListener { listener() }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
