/*
 * An Epoxy model view that shows a purchase as a tappable, non-editable search result on the same
 * purchase-item layout. setModel stores the model, locks and closes the swipe layout, and fills
 * the name and its style. A sale icon is shown only for a model that is not hidden and has sale
 * info. Both row containers are then sized. Taps on the content area or on the name report the
 * stored model through onSelected.
 */
package main.views

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes
import ru.ralvodex.friendsclub.ui.purchases.mvi.R
import ru.ralvodex.friendsclub.ui.purchases.mvi.databinding.ItemPurchaseBinding
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

@ModelView
class SearchItem constructor(
        context: Context
): FrameLayout(context, null, 0) {

    private val binding = ItemPurchaseBinding.inflate(LayoutInflater.from(context), this)
    var model: PurchaseUM? = null
        private set

    var onSelected: ((PurchaseUM) -> Unit)? = null

    init {
        binding.contentLayout.apply {
            // With focus turned off, the first tap is delivered as a click instead of moving focus
            // to the container.
            isFocusable = false
            isFocusableInTouchMode = false
            setOnClickListener {
                // This throws if the row is tapped before setModel has stored a model.
                onSelected?.invoke(model!!)
            }
        }

        binding.itemPurchaseName.apply {
            // The name widget is made non-focusable so that a tap acts as a selection click rather
            // than starting text editing.
            isFocusable = false
            setOnClickListener {
                onSelected?.invoke(model!!)
            }
        }
    }

    private fun setupSearchItem(model: PurchaseUM) = with(binding) {

        swipeLayout.setLockDrag(true)
        iconView.isInvisible = true
        itemPurchaseName.setText(model.name)
        itemPurchaseName.isEnabled = true
        itemPurchaseName.paintFlags = itemPurchaseName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        itemPurchaseName.setTextColorRes(R.color.black50)

        // A hidden model, or one without sale info, gets no action icon and no time row, and
        // setupSale is skipped.
        if (model.isHidden || !model.hasSaleInfo) {
            actionIcon.isInvisible = true
            itemPurchaseTimeRemaining.isGone = true
            return@with
        }

        setupSale(model)
    }

    private fun setupSale(model: PurchaseUM) = with(binding) {
        actionIcon.isInvisible = false
        val saleInfo = model.saleInfo
        // Picks the icon by saleType. For example, 2 gives ic_discount_people_gray; 1 gives the
        // clear variant; any other value, including a null saleInfo, gives
        // ic_discount_friends_large.
        actionIcon.setImageResource(when (saleInfo?.saleType) {
            1 -> R.drawable.ic_discount_people_clear
            2 -> R.drawable.ic_discount_people_gray
            else -> R.drawable.ic_discount_friends_large
        })

        itemPurchaseTimeRemaining.isGone = true
    }

    @ModelProp
    fun setModel(model: PurchaseUM) {
        this.model = model
        binding.swipeLayout.setLockDrag(true)
        binding.swipeLayout.close(false)
        binding.iconView.isEnabled = false

        setupSearchItem(model)

        // setupSearchItem hides the time row on every path, so this check resolves to
        // purchase_item_height.
        binding.contentFrame.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(
                        if (binding.itemPurchaseTimeRemaining.isVisible) R.dimen.purchase_item_height_with_title
                        else R.dimen.purchase_item_height
                )
        )

        binding.contentLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(
                        if (binding.itemPurchaseTimeRemaining.isVisible) R.dimen.purchase_item_height_with_title
                        else R.dimen.purchase_item_height
                )
        )
    }

    @CallbackProp
    fun setOnSelectedCallback(callback: ((PurchaseUM) -> Unit)?) {
        onSelected = callback
    }
}
