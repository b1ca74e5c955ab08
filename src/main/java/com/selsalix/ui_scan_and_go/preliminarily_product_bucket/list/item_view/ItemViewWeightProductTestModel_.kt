/*
 * A list model that holds eight display values for one weighed-product row and applies them to an
 * ItemViewWeightProductTest. Each fluent setter calls onMutation and then stores its value, and
 * handlePreBind and handlePostBind check that the state has not changed since the model was added.
 * Binding either pushes every value or, given a previous model of this type, only the values that
 * differ. equals and hashCode cover the same eight fields, listener included, so any change to
 * them counts as a different model. The view is built in code, and asking for a layout resource
 * throws.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedWeightProductListener
import java.math.BigDecimal

open class ItemViewWeightProductTestModel_ : EpoxyModel<ItemViewWeightProductTest>(),
    GeneratedModel<ItemViewWeightProductTest> {
    var swipeMenuVisible_SwipeMenuVisible: SwipeMenuVisible? = null
    var name_String: String? = null
    var weight_BigDecimal: BigDecimal? = null
    var finalItemPrice_String: String? = null
    var finalItemPriceWithoutDiscount_String: String? = null
    var discount_Integer: Int? = null
    var oneCountPrice_String: String? = null
    var listener_KeyedWeightProductListener: KeyedWeightProductListener? = null

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        // Adds the model with the library's debug check that it is not changed after being added.
        addWithDebugValidation(epoxyController)
    }

    // Re-applies only the properties that differ from the previously bound model
    override fun bind(`object`: ItemViewWeightProductTest, previouslyBoundModel: EpoxyModel<*>) {
        val view = `object` as ItemViewWeightProductTest
        // When the previous model is of any other type, nothing can be compared, so every value is
        // applied.
        if (previouslyBoundModel !is ItemViewWeightProductTestModel_) {
            bind(view)
            return
        }
        val that: ItemViewWeightProductTestModel_ = previouslyBoundModel
        // For example, if only the name changes from "A" to "B", setName is the only setter that
        // runs. If weight changes from 1.5 to null, setWeight runs but leaves "1.5" displayed,
        // because it ignores null.
        if (name_String != that.name_String) {
            view.setName(name_String)
        }
        if (swipeMenuVisible_SwipeMenuVisible != that.swipeMenuVisible_SwipeMenuVisible) {
            view.setSwipeMenuVisible(swipeMenuVisible_SwipeMenuVisible)
        }
        if (finalItemPrice_String != that.finalItemPrice_String) {
            view.setFinalItemPrice(finalItemPrice_String)
        }
        if (weight_BigDecimal != that.weight_BigDecimal) {
            view.setWeight(weight_BigDecimal)
        }
        // A change to the discount alone does not re-run setFinalItemPriceWithoutDiscount. Going
        // from 15 to 5 hides the price-without-discount view even when that price stays the same.
        if (discount_Integer != that.discount_Integer) {
            view.setDiscount(discount_Integer)
        }
        if (listener_KeyedWeightProductListener != that.listener_KeyedWeightProductListener) {
            view.setListener(listener_KeyedWeightProductListener)
        }
        if (finalItemPriceWithoutDiscount_String != that.finalItemPriceWithoutDiscount_String) {
            view.setFinalItemPriceWithoutDiscount(finalItemPriceWithoutDiscount_String)
        }
        if (oneCountPrice_String != that.oneCountPrice_String) {
            view.setOneCountPrice(oneCountPrice_String)
        }
    }

    override fun handlePostBind(`object`: ItemViewWeightProductTest, index: Int) {
        // Compares the current state with the hash recorded when the model was added, and fails at
        // this index if a setter ran during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: ItemViewWeightProductTest, index: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: ItemViewWeightProductTest) {
        val castedHolder: ItemViewWeightProductTest = `object` as ItemViewWeightProductTest
    }

    override fun unbind(`object`: ItemViewWeightProductTest) {
        val castedHolder: ItemViewWeightProductTest = `object` as ItemViewWeightProductTest
    }

    /**
     * Width MATCH_PARENT and height WRAP_CONTENT match the autoLayout size declared on the view
     * class.
     */
    public override fun buildView(parent: ViewGroup): View {
        val context: Context = parent.getContext()
        val view: ItemViewWeightProductTest = ItemViewWeightProductTest(context)
        view.setLayoutParams(
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return view
    }

    /**
     * Overridden only to return this type, so id can sit in the middle of a setter chain.
     */
    override fun id(id: Long): ItemViewWeightProductTestModel_ {
        super.id(id)
        return this
    }

    override fun getSpanSize(widthSpec: Int, heightSpec: Int, totalSpanCount: Int): Int {
        return widthSpec
    }

    override fun onVisibilityStateChanged(positionDiff: Int, `object`: ItemViewWeightProductTest) {
        val castedHolder: ItemViewWeightProductTest = `object` as ItemViewWeightProductTest
    }

    /**
     * Applies all model properties to the view.
     */
    public override fun bind(`object`: ItemViewWeightProductTest) {
        `object`.setName(name_String)
        `object`.setSwipeMenuVisible(swipeMenuVisible_SwipeMenuVisible)
        `object`.setFinalItemPrice(finalItemPrice_String)
        `object`.setWeight(weight_BigDecimal)
        // Runs before setFinalItemPriceWithoutDiscount, so a non-empty price without discount is
        // shown again even when setDiscount has just hidden it.
        `object`.setDiscount(discount_Integer)
        `object`.setListener(listener_KeyedWeightProductListener)
        `object`.setFinalItemPriceWithoutDiscount(finalItemPriceWithoutDiscount_String)
        `object`.setOneCountPrice(oneCountPrice_String)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemViewWeightProductTestModel_) return false
        // Base-class state such as the id must match before the row values are compared.
        if (!super.equals(other)) return false

        if (swipeMenuVisible_SwipeMenuVisible != other.swipeMenuVisible_SwipeMenuVisible) return false
        if (name_String != other.name_String) return false
        if (weight_BigDecimal != other.weight_BigDecimal) return false
        if (finalItemPrice_String != other.finalItemPrice_String) return false
        if (finalItemPriceWithoutDiscount_String != other.finalItemPriceWithoutDiscount_String) return false
        if (discount_Integer != other.discount_Integer) return false
        if (oneCountPrice_String != other.oneCountPrice_String) return false
        // The listener is compared with its own equals, so a new listener object on each build
        // makes otherwise identical models unequal, unless that class defines equality.
        if (listener_KeyedWeightProductListener != other.listener_KeyedWeightProductListener) return false


        return true
    }

    override fun hashCode(): Int {
        // 28629151 is 31^5
        var result = super.hashCode() * 28629151
        // The first field is added without multiplying because the base hash was already scaled.
        // Null fields contribute 0.
        result += (swipeMenuVisible_SwipeMenuVisible?.hashCode() ?: 0)
        result = 31 * result + (name_String?.hashCode() ?: 0)
        result = 31 * result + (weight_BigDecimal?.hashCode() ?: 0)
        result = 31 * result + (finalItemPrice_String?.hashCode() ?: 0)
        result = 31 * result + (finalItemPriceWithoutDiscount_String?.hashCode() ?: 0)
        result = 31 * result + (discount_Integer?.hashCode() ?: 0)
        result = 31 * result + (oneCountPrice_String?.hashCode() ?: 0)
        result = 31 * result + (listener_KeyedWeightProductListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemViewWeightProductTestModel_{" +
                "swipeMenuVisible_SwipeMenuVisible=" + swipeMenuVisible_SwipeMenuVisible +
                ", name_String=" + name_String +
                ", weight_BigDecimal=" + weight_BigDecimal +
                ", finalItemPrice_String=" + finalItemPrice_String +
                ", finalItemPriceWithoutDiscount_String=" + finalItemPriceWithoutDiscount_String +
                ", discount_Integer=" + discount_Integer +
                ", oneCountPrice_String=" + oneCountPrice_String +
                ", listener_KeyedWeightProductListener=" + listener_KeyedWeightProductListener +
                "}" + super.toString()
    }

    override fun getDefaultLayout(): Int {
        // buildView creates the view, so the layout resource path is refused.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(key: CharSequence?): ItemViewWeightProductTestModel_ {
        super.id(key)
        return this
    }

    fun discount(discount: Int?): ItemViewWeightProductTestModel_ {
        // Called before the write so that a change to a model already added to a controller is
        // caught before any state changes.
        onMutation()
        this.discount_Integer = discount
        return this
    }

    fun finalItemPrice(finalItemPrice: String?): ItemViewWeightProductTestModel_ {
        onMutation()
        this.finalItemPrice_String = finalItemPrice
        return this
    }

    fun finalItemPriceWithoutDiscount(finalItemPriceWithoutDiscount: String?): ItemViewWeightProductTestModel_ {
        onMutation()
        this.finalItemPriceWithoutDiscount_String = finalItemPriceWithoutDiscount
        return this
    }

    fun listener(listener: KeyedWeightProductListener?): ItemViewWeightProductTestModel_ {
        onMutation()
        this.listener_KeyedWeightProductListener = listener
        return this
    }

    fun name(name: String?): ItemViewWeightProductTestModel_ {
        onMutation()
        this.name_String = name
        return this
    }

    fun oneCountPrice(oneCountPrice: String?): ItemViewWeightProductTestModel_ {
        onMutation()
        this.oneCountPrice_String = oneCountPrice
        return this
    }

    fun swipeMenuVisible(swipeMenuVisible: SwipeMenuVisible?): ItemViewWeightProductTestModel_ {
        onMutation()
        this.swipeMenuVisible_SwipeMenuVisible = swipeMenuVisible
        return this
    }

    /**
     * Setters return the model for chaining, for example
     * model.id(1).name("Apples").weight(BigDecimal("1.5")).
     */
    fun weight(weight: BigDecimal?): ItemViewWeightProductTestModel_ {
        onMutation()
        this.weight_BigDecimal = weight
        return this
    }
}
