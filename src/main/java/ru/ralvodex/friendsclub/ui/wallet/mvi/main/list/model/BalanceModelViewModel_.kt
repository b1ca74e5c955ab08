/*
 * Epoxy model wrapping BalanceModelView: builder methods record balance, currency and title, bind
 * pushes them into the view, and handlePostBind then calls updateBalanceText so the shown text
 * uses the final values. A bit set tracks which props were assigned, and addTo rejects a model
 * with no balance. Each setter calls onMutation first, so Epoxy can reject changes made after the
 * model was added to a controller. equals and hashCode cover the three props plus whether a
 * visibility listener exists; Epoxy relies on them to tell whether an item changed.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.StringAttributeData
import java.math.BigDecimal
import java.util.BitSet

public open class BalanceModelViewModel_ : EpoxyModel<BalanceModelView>(), GeneratedModel<BalanceModelView> {

    /**
     * Bit 0 is balance, bit 1 currency, bit 2 balance title; only bit 0 is checked, in addTo.
     */
    private val assignedAttributes_ = BitSet(3)
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<BalanceModelViewModel_, BalanceModelView>? = null
    private var balance_BigDecimal: BigDecimal? = null
    /**
     * Defaults to the char with code 0; bind passes it to the view even when currency was never
     * set.
     */
    private var currency_Char: Char = 0.toChar()
    private val balanceTitle_StringAttributeData = StringAttributeData()

    override fun handlePreBind(holder: EpoxyViewHolder, view: BalanceModelView, position: Int) {
        // Epoxy compares the model's current state with the state recorded when it was added and
        // throws if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: BalanceModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after all setters so the text is built once, from the final balance and currency,
        // rather than after each setter.
        view.updateBalanceText()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // The balance check runs after super.addTo, so a missing balance throws with the model
        // already added to the controller.
        addWithDebugValidation(controller)
        if (!assignedAttributes_.get(0)) {
            throw IllegalStateException("A value is required for setBalance")
        }
    }

    @LayoutRes
    override fun getDefaultLayout(): Int {
        // The view is built in code by buildView, so no layout resource is used.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun buildView(parent: ViewGroup): View {
        val view = BalanceModelView(parent.context)
        // Match-parent width and wrap-content height match the view's MATCH_WIDTH_WRAP_HEIGHT auto
        // layout.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // The item spans every column of a grid.
        return totalSpanCount
    }

    override fun id(id: Long): BalanceModelViewModel_ {
        super.id(id)
        return this
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<BalanceModelViewModel_, BalanceModelView>?): BalanceModelViewModel_ {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    fun balance(): BigDecimal? {
        return balance_BigDecimal
    }

    fun balance(balance: BigDecimal): BalanceModelViewModel_ {
        assignedAttributes_.set(0)
        onMutation()
        this.balance_BigDecimal = balance
        return this
    }

    fun currency(): Char {
        return currency_Char
    }

    fun currency(currency: Char): BalanceModelViewModel_ {
        assignedAttributes_.set(1)
        onMutation()
        this.currency_Char = currency
        return this
    }

    fun getBalanceTitle(context: android.content.Context): CharSequence? {
        return balanceTitle_StringAttributeData.toString(context)
    }

    fun balanceTitle(balanceTitle: CharSequence?): BalanceModelViewModel_ {
        assignedAttributes_.set(2)
        onMutation()
        balanceTitle_StringAttributeData.setValue(balanceTitle)
        return this
    }

    fun balanceTitle(@StringRes balanceTitleRes: Int): BalanceModelViewModel_ {
        assignedAttributes_.set(2)
        onMutation()
        balanceTitle_StringAttributeData.setValue(balanceTitleRes)
        return this
    }

    override fun bind(view: BalanceModelView) {
        // The non-null assertion relies on addTo having required a balance.
        view.setBalance(balance_BigDecimal!!)
        view.setCurrency(currency_Char)
        view.setBalanceTitle(balanceTitle_StringAttributeData.toString(view.getContext()))
    }

    override fun unbind(view: BalanceModelView) {
        super.unbind(view)
    }

    public override fun bind(view: BalanceModelView, previousModel: EpoxyModel<*>) {
        // A model of another type gives nothing to compare, so all three props are set.
        if (!(previousModel is BalanceModelViewModel_)) {
            view.setBalance(balance_BigDecimal!!)
            view.setCurrency(currency_Char)
            view.setBalanceTitle(balanceTitle_StringAttributeData.toString(view.getContext()))
            return
        }
        val that = previousModel as BalanceModelViewModel_
        // Only props that differ from the previous model are pushed; a title-only change leaves
        // balance and currency alone, though handlePostBind still reformats the text.
        if (if (this.balance_BigDecimal != null) this.balance_BigDecimal != that.balance_BigDecimal else that.balance_BigDecimal != null) {
            view.setBalance(balance_BigDecimal!!)
        }
        if (currency_Char != that.currency_Char) {
            view.setCurrency(currency_Char)
        }
        // Titles are compared as StringAttributeData, not as resolved strings.
        if (if (this.balanceTitle_StringAttributeData != null) !this.balanceTitle_StringAttributeData!!.equals(that.balanceTitle_StringAttributeData) else that.balanceTitle_StringAttributeData != null) {
            view.setBalanceTitle(balanceTitle_StringAttributeData.toString(view.getContext()))
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: BalanceModelView) {
        // With no listener set, visibility events are dropped.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel!!.onVisibilityStateChanged(this, view, visibilityState)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is BalanceModelViewModel_ || !super.equals(other)) {
            return false
        }
        // Only the presence of a listener counts, so swapping one listener for another leaves the
        // models equal.
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if (balance_BigDecimal != other.balance_BigDecimal) {
            return false
        }
        if (currency_Char != other.currency_Char) {
            return false
        }
        return balanceTitle_StringAttributeData == other.balanceTitle_StringAttributeData
    }

    override fun hashCode(): Int {
        // 29791 and 961 are 31 cubed and squared; listener presence adds 1 or 0, matching equals.
        var result = super.hashCode() * 29791 + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = result * 961 + (balance_BigDecimal?.hashCode() ?: 0)
        result = 31 * result + currency_Char.code
        result = 31 * result + balanceTitle_StringAttributeData.hashCode()
        return result
    }

    override fun toString(): String {
        return ("BalanceModelViewModel_{" +
            "balance_BigDecimal=" + balance_BigDecimal +
            ", currency_Char=" + currency_Char +
            ", balanceTitle_StringAttributeData=" + balanceTitle_StringAttributeData +
            "}" +
            super.toString())
    }

    override fun getViewType(): Int {
      // Every instance of this model reports view type 0.
      return 0
    }
}
