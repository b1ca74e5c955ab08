/*
 * Shows one weighed product as a list row. On construction it inflates the item layout into
 * itself, looks each child up by resource id and builds a binding from them, throwing
 * NullPointerException with the name of the first view it cannot find. Each @ModelProp setter
 * writes one value into the bound views, so a list model can push the name, weight, prices,
 * discount, swipe state and listener separately. Open and close events from the swipe layout go to
 * listener as true or false.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.material.textview.MaterialTextView
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.ItemWeigthProductBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedWeightProductListener
import java.math.BigDecimal
import listeners.ItemViewClickListener

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ItemViewWeightProductTest constructor(
    context: Context,
) : ConstraintLayout(context, null) {
    val binding: ItemWeigthProductBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout's own root rather than this ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.item_weigth_product, this, false)
        addView(view)
        // Id of the view looked up last; reported when that view is missing
        var id = 2131362966
        // The labelled block returns null at the first missing child, and the elvis after it
        // reports the id assigned last. For example, if the lookup right after id = 2131363510
        // fails, the message names that resource.
        binding = run bind@{
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            // The layout root itself is the swipe layout, and it is passed twice to the binding
            // constructor.
            val swipeLayout = view as SwipeRevealLayout
            id = 2131363510
            val textView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = 2131364161
            val buttonEdit = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = 2131364162
            val cardView = ViewBindings.findChildViewById<CardView>(view, id) ?: return@bind null
            id = 2131364163
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = 2131364164
            val buttonDelete = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind null
            id = 2131364165
            // Looked up only so that a missing view stops construction; the result is not passed
            // to the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = 2131364166
            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = 2131364167
            val materialTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind null
            id = 2131364168
            val fourthTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = 2131364169
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = 2131364170
            val secondMaterialTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind null
            val itemBinding = ItemWeigthProductBinding(
                swipeLayout,
                swipeLayout,
                textView,
                buttonEdit,
                cardView,
                secondTextView,
                buttonDelete,
                thirdTextView,
                materialTextView,
                fourthTextView,
                secondMaterialTextView
            )
            // Both buttons report to the same listener class with this view, using index 0 for
            // edit and 1 for delete.
            buttonEdit.setOnClickListener(ItemViewClickListener(this, 0))
            buttonDelete.setOnClickListener(ItemViewClickListener(this, 1))
            itemBinding
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Read by swipeListener each time an event fires, so replacing it changes where later events
     * go without registering the swipe listener again.
     */
    @JvmField
    var listener: KeyedWeightProductListener? = null

    @ModelProp
    fun setSwipeMenuVisible(swipeMenuVisible: SwipeMenuVisible?) = with(binding) {
        // A null state means closed, with no animation.
        val animation = swipeMenuVisible?.closeAnimation ?: false
        val isShowMenu = swipeMenuVisible?.isVisible ?: false
        // Detached during the programmatic open or close so that any callback raised by this call
        // does not reach listener, then attached again.
        swipeLayout.setSwipeListener(null)
        // Opening never animates; closing animates only when closeAnimation is true.
        if (isShowMenu) swipeLayout.open(false)
        else swipeLayout.close(animation)
        swipeLayout.setSwipeListener(swipeListener)
    }

    @ModelProp
    fun setName(name: String?) {
        val itemNameTextView = binding.nameTextView
        itemNameTextView.setText(name)
    }

    @ModelProp
    fun setWeight(weight: BigDecimal?) {
        // A null weight leaves whatever text the view already had, which matters when a row is
        // reused for another item.
        weight?.run {
            val weightTextView = binding.weightTextView
            // BigDecimal.toString keeps the scale, so a weight of 1.500 is formatted as 1.500, not
            // 1.5.
            weightTextView.setText(
                weightTextView.resources.getString(
                    R.string._0_kg,
                    toString()
                )
            )
        }
    }

    @ModelProp
    fun setFinalItemPrice(price: String?) {
        price?.run {
            val finalItemPriceWithoutDiscount = binding.finalPriceTextView
            finalItemPriceWithoutDiscount.setText(
                finalItemPriceWithoutDiscount.resources.getString(
                    R.string._0_sym,
                    price
                )
            )
        }

    }

    @ModelProp
    fun setDiscount(discount: Int?) {
        with(binding) {
            // Discounts below 10 are not shown
            if (discount != null && discount >= 10) {
                discountView.run {
                    // For a discount of 15, R.string._0 is formatted with "15".
                    text = resources.getString(R.string._0, discount.toString())
                    discountView.visibility = VISIBLE
                    priceWithoutDiscountTextView.visibility = VISIBLE
                }
            } else {
                // INVISIBLE keeps the space of both views in the layout, unlike GONE.
                discountView.visibility = INVISIBLE
                priceWithoutDiscountTextView.visibility = INVISIBLE
            }
        }
    }

    @ModelProp
    fun setFinalItemPriceWithoutDiscount(price: String?) {
        // Null or empty returns early and leaves the strike-through and visibility from earlier
        // binds as they were.
        if (price.isNullOrEmpty()) return
        val finalItemPriceWithoutDiscount = binding.priceWithoutDiscountTextView
        with(finalItemPriceWithoutDiscount) {
            // OR adds the strike-through and keeps any other paint flags, so repeated calls have
            // no further effect.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            setText(resources.getString(R.string._0_sym, price))
            // This makes the view visible whatever the discount is. A full model bind calls
            // setDiscount first, so a non-empty price shows here even when the discount is below
            // 10.
            visibility = VISIBLE
        }
    }

    @ModelProp
    fun setOneCountPrice(oneCountPrice: String?) {
        // A null price leaves the previous text in place.
        oneCountPrice?.run {
            val oneCountPriceTextView = binding.oneCountPriceTextView
            oneCountPriceTextView.text =
                oneCountPriceTextView.resources.getString(R.string.price_for_1_item_sym, this)
        }
    }

    /**
     * onClosed reports the menu as closed (false) and onOpened reports it as open (true).
     */
    private val swipeListener = object : SwipeRevealLayout.SimpleSwipeListener() {
        override fun onClosed(view: SwipeRevealLayout) {
            listener?.emitSwipeMenuState(false)
        }

        override fun onOpened(view: SwipeRevealLayout) {
            listener?.emitSwipeMenuState(true)
        }
    }

    @ModelProp
    fun setListener(listener: KeyedWeightProductListener?) {
        // Only stored. The registered swipeListener reads it when an event arrives.
        this.listener = listener
    }

    /**
     * Placed after swipeListener is declared because initialisers run in source order, and in the
     * first init block that property is not yet set.
     */
    init {
        binding.swipeLayout.setSwipeListener(swipeListener)
    }
}
