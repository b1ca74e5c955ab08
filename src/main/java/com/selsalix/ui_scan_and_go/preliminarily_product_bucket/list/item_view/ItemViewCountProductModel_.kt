/*
 * Holds the display values for one ItemViewCountProduct row as nullable fields and pushes them
 * into that view, so Epoxy can diff rows and rebind only what changed. The chained setters call
 * onMutation before writing, so Epoxy can reject changes once the model is in a controller. addTo
 * records the model for debug validation, and the pre- and post-bind hooks then check that its
 * hashCode has not moved since. bind against an earlier model of this class calls only the view
 * setters whose values differ; any other earlier model falls back to the full bind.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedProductListener

/**
 * Rows from this model are created in code by buildView, not from a layout resource, and
 * getViewType returns 0 for them.
 */
class ItemViewCountProductModel_ : EpoxyModel<ItemViewCountProduct>(), GeneratedModel<ItemViewCountProduct> {
    /**
     * Forwarded as is to setSwipeMenuVisible, and null is passed through to the view as well.
     */
    @JvmField
    var swipeMenuVisible: SwipeMenuVisible? = null

    /**
     * Quantity and the price fields are ready-made strings handed to the view unchanged; this
     * model does no formatting or arithmetic on them.
     */
    @JvmField
    var quantity: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var finalItemPrice: String? = null

    @JvmField
    var finalItemPriceWithoutDiscount: String? = null

    /**
     * Compared with != in bind and equals, which on Int? compares by value; null counts as a
     * different state from 0.
     */
    @JvmField
    var discount: Int? = null

    @JvmField
    var oneCountPrice: String? = null

    /**
     * Part of equals and hashCode, so a listener that is not equal to the previous one makes the
     * models unequal and leads Epoxy to rebind the row and call setListener.
     */
    @JvmField
    var listener: KeyedProductListener? = null

    /**
     * Primitive with default false, so a row built without calling backButtonVisible() still binds
     * false instead of leaving the view as it was.
     */
    @JvmField
    var backButtonVisible: Boolean = false

    /**
     * super.addTo runs first, then addWithDebugValidation records this model's state for the later
     * bind checks. No field is required here, so a model with every field left null is accepted.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Width and height are set in code because getDefaultLayout supplies no layout that could
     * carry them.
     */
    override fun buildView(parent: ViewGroup): ItemViewCountProduct {
        val view = ItemViewCountProduct(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * Example: if only quantity changed from "2" to "3", only setQuantity runs and the other eight
     * setters are skipped. The setters run in the same order as in the full bind.
     */
    override fun bind(`object`: ItemViewCountProduct, previouslyBoundModel: EpoxyModel<*>) {
        val viewToBind = `object` as ItemViewCountProduct
        // A view last bound by a different model type may hold unrelated state, so every prop is
        // rebound.
        if (previouslyBoundModel !is ItemViewCountProductModel_) {
            bind(viewToBind)
            return
        }
        if (name != previouslyBoundModel.name) {
            viewToBind.setName(name)
        }
        if (swipeMenuVisible != previouslyBoundModel.swipeMenuVisible) {
            viewToBind.setSwipeMenuVisible(swipeMenuVisible)
        }
        if (finalItemPrice != previouslyBoundModel.finalItemPrice) {
            viewToBind.setFinalItemPrice(finalItemPrice)
        }
        if (quantity != previouslyBoundModel.quantity) {
            viewToBind.setQuantity(quantity)
        }
        if (discount != previouslyBoundModel.discount) {
            viewToBind.setDiscount(discount)
        }
        if (listener != previouslyBoundModel.listener) {
            viewToBind.setListener(listener)
        }
        if (backButtonVisible != previouslyBoundModel.backButtonVisible) {
            viewToBind.setBackButtonVisible(backButtonVisible)
        }
        if (finalItemPriceWithoutDiscount != previouslyBoundModel.finalItemPriceWithoutDiscount) {
            viewToBind.setFinalItemPriceWithoutDiscount(finalItemPriceWithoutDiscount)
        }
        if (oneCountPrice != previouslyBoundModel.oneCountPrice) {
            viewToBind.setOneCountPrice(oneCountPrice)
        }
    }

    /**
     * Sets all nine props, nulls included, so nothing from a view's earlier row survives.
     */
    override fun bind(`object`: ItemViewCountProduct) {
        `object`.setName(name)
        `object`.setSwipeMenuVisible(swipeMenuVisible)
        `object`.setFinalItemPrice(finalItemPrice)
        `object`.setQuantity(quantity)
        `object`.setDiscount(discount)
        `object`.setListener(listener)
        `object`.setBackButtonVisible(backButtonVisible)
        `object`.setFinalItemPriceWithoutDiscount(finalItemPriceWithoutDiscount)
        `object`.setOneCountPrice(oneCountPrice)
    }

    /**
     * Returning totalSpanCount makes the row take a whole line in a grid; with a span count of 3
     * it returns 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: ItemViewCountProduct) {

    }

    /**
     * Runs after bind; if anything changed this model during bind, its hashCode differs from the
     * one recorded in addTo and Epoxy's check fails with this message.
     */
    override fun handlePostBind(`object`: ItemViewCountProduct, position: Int) {
        `object` as ItemViewCountProduct
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Catches changes made between addTo and binding, including a direct write to one of the
     * public fields, which skips onMutation.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: ItemViewCountProduct, position: Int) {
        `object` as ItemViewCountProduct
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun onVisibilityStateChanged(position: Int, `object`: ItemViewCountProduct) {

    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Nothing is cleared here, so the view keeps its last listener and texts until the next bind
     * overwrites them.
     */
    override fun unbind(`object`: ItemViewCountProduct) {

    }

    /**
     * Throws because this row's view comes from buildView, not from an inflated layout.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Epoxy's diffing uses this, and models that compare equal are not rebound. super.equals first
     * compares the base model's own state, such as its id.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ItemViewCountProductModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (swipeMenuVisible != other.swipeMenuVisible) {
            return false
        }
        if (quantity != other.quantity) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (finalItemPrice != other.finalItemPrice) {
            return false
        }
        if (finalItemPriceWithoutDiscount != other.finalItemPriceWithoutDiscount) {
            return false
        }
        if (discount != other.discount) {
            return false
        }
        if (oneCountPrice != other.oneCountPrice) {
            return false
        }
        if (listener != other.listener) {
            return false
        }
        return backButtonVisible == other.backButtonVisible
    }

    /**
     * Every field that equals checks must appear here, because the debug validation compares
     * hashCodes. A field left out could change after addTo without being detected. Each step adds
     * the field's hash, or 0 for null, and multiplies by 31; backButtonVisible adds 1 or 0 at the
     * end.
     */
    override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result = (result + (swipeMenuVisible?.hashCode() ?: 0)) * 31
        result = (result + (quantity?.hashCode() ?: 0)) * 31
        result = (result + (name?.hashCode() ?: 0)) * 31
        result = (result + (finalItemPrice?.hashCode() ?: 0)) * 31
        result = (result + (finalItemPriceWithoutDiscount?.hashCode() ?: 0)) * 31
        result = (result + (discount?.hashCode() ?: 0)) * 31
        result = (result + (oneCountPrice?.hashCode() ?: 0)) * 31
        result = (result + (listener?.hashCode() ?: 0)) * 31
        return result + if (backButtonVisible) 1 else 0
    }

    /**
     * Lists each field with its type, then appends the base model's own text.
     */
    override fun toString(): String {
        return "ItemViewCountProductModel_{swipeMenuVisible_SwipeMenuVisible=" + swipeMenuVisible +
            ", quantity_String=" + quantity +
            ", name_String=" + name +
            ", finalItemPrice_String=" + finalItemPrice +
            ", finalItemPriceWithoutDiscount_String=" + finalItemPriceWithoutDiscount +
            ", discount_Integer=" + discount +
            ", oneCountPrice_String=" + oneCountPrice +
            ", listener_KeyedProductListener=" + listener +
            ", backButtonVisible_Boolean=" + backButtonVisible + "}" + super.toString()
    }

    /**
     * Re-declared to return this class, so id(...) can be chained with the setters below.
     */
    override fun id(id: Long): ItemViewCountProductModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ItemViewCountProductModel_ {
        super.id(key)
        return this
    }

    /**
     * Each setter calls onMutation before writing, so Epoxy can reject the change if the model was
     * already added; the public fields can still be written directly, which skips that call.
     */
    fun backButtonVisible(backButtonVisible: Boolean): ItemViewCountProductModel_ {
        onMutation()
        this.backButtonVisible = backButtonVisible
        return this
    }

    fun discount(discount: Int?): ItemViewCountProductModel_ {
        onMutation()
        this.discount = discount
        return this
    }

    fun finalItemPrice(finalItemPrice: String?): ItemViewCountProductModel_ {
        onMutation()
        this.finalItemPrice = finalItemPrice
        return this
    }

    fun finalItemPriceWithoutDiscount(finalItemPriceWithoutDiscount: String?): ItemViewCountProductModel_ {
        onMutation()
        this.finalItemPriceWithoutDiscount = finalItemPriceWithoutDiscount
        return this
    }

    fun listener(listener: KeyedProductListener?): ItemViewCountProductModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    fun name(name: String?): ItemViewCountProductModel_ {
        onMutation()
        this.name = name
        return this
    }

    fun oneCountPrice(oneCountPrice: String?): ItemViewCountProductModel_ {
        onMutation()
        this.oneCountPrice = oneCountPrice
        return this
    }

    fun quantity(quantity: String?): ItemViewCountProductModel_ {
        onMutation()
        this.quantity = quantity
        return this
    }

    fun swipeMenuVisible(swipeMenuVisible: SwipeMenuVisible?): ItemViewCountProductModel_ {
        onMutation()
        this.swipeMenuVisible = swipeMenuVisible
        return this
    }
}
