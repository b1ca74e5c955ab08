/*
 * Feeds four strings into an ItemViewFinalPrice and lets Epoxy diff the row. productCount,
 * productSum, discount and totalPrice must each be set through their setters before addTo, which
 * checks bits in a BitSet and throws IllegalStateException for the first one missing; discount
 * visibility is optional and defaults to false. The full bind formats the money values with string
 * resources, hides several views, and applies the discount visibility. bind against an earlier
 * model of this class rewrites only the values that changed, and equals and hashCode cover all
 * five stored values for the debug checks.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class ItemViewFinalPriceModel_ : EpoxyModel<ItemViewFinalPrice>(), GeneratedModel<ItemViewFinalPrice> {
    @JvmField
    var productCount: String? = null

    @JvmField
    var productSum: String? = null

    @JvmField
    var discount: String? = null

    @JvmField
    var totalPrice: String? = null

    /**
     * Bit 0 marks productCount, bit 1 productSum, bit 2 discount and bit 7 totalPrice; bits 3 to 6
     * are never set here. A setter called with null still sets its bit, so null passes the
     * required-value check.
     */
    @JvmField
    val setAttributeFlags = BitSet(8)

    /**
     * Not tracked in setAttributeFlags, so leaving it unset is allowed and binds the discount
     * label and value as hidden.
     */
    @JvmField
    var visibilityDiscount: Boolean = false

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The checks run in the order productSum, totalPrice, discount, productCount, so for a
        // model with none of them set the error names productSum. They run after
        // addWithDebugValidation.
        if (!setAttributeFlags.get(1)) {
            throw IllegalStateException("A value is required for productSum")
        }
        if (!setAttributeFlags.get(7)) {
            throw IllegalStateException("A value is required for totalPrice")
        }
        if (!setAttributeFlags.get(2)) {
            throw IllegalStateException("A value is required for discount")
        }
        if (!setAttributeFlags.get(0)) {
            throw IllegalStateException("A value is required for productCount")
        }
    }

    override fun buildView(parent: ViewGroup): ItemViewFinalPrice {
        val view = ItemViewFinalPrice(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * Only views whose source value differs are written, and the views hidden by the full bind
     * keep whatever an earlier bind set. Example: if only discount changed, discountValue gets a
     * newly formatted string and nothing else is touched.
     */
    override fun bind(`object`: ItemViewFinalPrice, previouslyBoundModel: EpoxyModel<*>) {
        val viewToBind = `object` as ItemViewFinalPrice
        if (previouslyBoundModel !is ItemViewFinalPriceModel_) {
            bind(viewToBind)
            return
        }
        if (productSum != previouslyBoundModel.productSum) {
            // productSum and totalPrice are formatted with the same string resource, while
            // discount uses a different one.
            viewToBind.binding.taxText.text = viewToBind.context.resources.getString(
                2131952958,
                productSum
            )
        }
        if (visibilityDiscount != previouslyBoundModel.visibilityDiscount) {
            viewToBind.setDiscountVisible(visibilityDiscount)
        }
        if (totalPrice != previouslyBoundModel.totalPrice) {
            viewToBind.binding.totalValue.text = viewToBind.context.resources.getString(
                2131952958,
                totalPrice
            )
        }
        if (discount != previouslyBoundModel.discount) {
            viewToBind.binding.discountValue.text = viewToBind.context.resources.getString(
                2131952305,
                discount
            )
        }
        if (productCount != previouslyBoundModel.productCount) {
            // productCount is shown as given, without resource formatting.
            viewToBind.binding.bonusText.text = productCount
        }
    }

    /**
     * Writes every value, so a view reused from another row keeps nothing from it. The View.GONE
     * calls have no model field behind them, so no model value can show those views.
     */
    override fun bind(`object`: ItemViewFinalPrice) {
        `object`.binding.taxText.text = `object`.context.resources.getString(
            2131952958,
            productSum
        )
        `object`.binding.priceValue.visibility = View.GONE
        `object`.binding.priceLabel.visibility = View.GONE
        `object`.binding.titleText.visibility = View.GONE
        `object`.binding.subtitleText.visibility = View.GONE
        `object`.setDiscountVisible(visibilityDiscount)
        `object`.binding.total.visibility = View.GONE
        `object`.binding.totalValue.visibility = View.GONE
        `object`.binding.totalValue.text = `object`.context.resources.getString(
            2131952958,
            totalPrice
        )
        `object`.binding.discountValue.text = `object`.context.resources.getString(
            2131952305,
            discount
        )
        `object`.binding.bonusText.text = productCount
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: ItemViewFinalPrice) {

    }

    /**
     * Runs after bind; a change to this model during bind alters its hashCode and makes Epoxy's
     * check fail.
     */
    override fun handlePostBind(`object`: ItemViewFinalPrice, position: Int) {
        `object` as ItemViewFinalPrice
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Catches a direct write to a public field after addTo, which skips both onMutation and the
     * flag bits.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: ItemViewFinalPrice, position: Int) {
        `object` as ItemViewFinalPrice
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun onVisibilityStateChanged(position: Int, `object`: ItemViewFinalPrice) {

    }

    override fun getViewType(): Int {
        return 0
    }

    override fun unbind(`object`: ItemViewFinalPrice) {

    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * visibilityDiscount is compared too, so toggling only the discount visibility makes the
     * models unequal and triggers a rebind that calls setDiscountVisible.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ItemViewFinalPriceModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (productCount != other.productCount) {
            return false
        }
        if (productSum != other.productSum) {
            return false
        }
        if (discount != other.discount) {
            return false
        }
        if (visibilityDiscount != other.visibilityDiscount) {
            return false
        }
        return totalPrice == other.totalPrice
    }

    /**
     * Each stored field must take part here, or a change to it after addTo would slip past the
     * debug check.
     */
    override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result = (result + (productCount?.hashCode() ?: 0)) * 31
        result = (result + (productSum?.hashCode() ?: 0)) * 31
        // The always-false visibility props add nothing but their multipliers.
        result = ((result + (discount?.hashCode() ?: 0)) * 961 + (if (visibilityDiscount) 1 else 0)) * 29791
        return result + (totalPrice?.hashCode() ?: 0)
    }

    /**
     * The three visibility entries that have no field are printed as a constant false.
     */
    override fun toString(): String {
        return "ItemViewFinalPriceModel_{productCount_String=" + productCount +
            ", productSum_String=" + productSum +
            ", discount_String=" + discount +
            ", visibilityBonus_Boolean=false, visibilityDiscount_Boolean=" + visibilityDiscount +
            ", visibilityFinalSum_Boolean=false, visibilityCoupons_Boolean=false, totalPrice_String=" + totalPrice +
            "}" + super.toString()
    }

    override fun id(id: Long): ItemViewFinalPriceModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ItemViewFinalPriceModel_ {
        super.id(key)
        return this
    }

    /**
     * Each required setter sets its bit, calls onMutation and then stores the value;
     * discountVisible below sets no bit because that value is optional.
     */
    fun discount(discount: String?): ItemViewFinalPriceModel_ {
        setAttributeFlags.set(2)
        onMutation()
        this.discount = discount
        return this
    }

    fun productCount(productCount: String?): ItemViewFinalPriceModel_ {
        setAttributeFlags.set(0)
        onMutation()
        this.productCount = productCount
        return this
    }

    fun productSum(productSum: String?): ItemViewFinalPriceModel_ {
        setAttributeFlags.set(1)
        onMutation()
        this.productSum = productSum
        return this
    }

    fun totalPrice(totalPrice: String?): ItemViewFinalPriceModel_ {
        setAttributeFlags.set(7)
        onMutation()
        this.totalPrice = totalPrice
        return this
    }

    /**
     * Stores into visibilityDiscount, whose name differs from the setter's, so code that writes
     * the field directly must use that name.
     */
    fun discountVisible(discountVisible: Boolean): ItemViewFinalPriceModel_ {
        onMutation()
        this.visibilityDiscount = discountVisible
        return this
    }
}
