/*
 * Describes one subcategory row for an Epoxy list. It builds a SubCategoryItemModelView in code by
 * inflating the item layout into it and attaching a binding, then pushes the name, product count
 * and click listener into that view. Each fluent setter calls onMutation before storing its value,
 * and name also sets bit 0 of requiredFields, which addTo checks so a row without a name fails as
 * soon as it is added. Partial bind updates only the properties that differ from the previous
 * model, and unbind clears the listener. equals and hashCode cover all three properties, so
 * diffing and the pre- and post-bind checks notice any change.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.google.android.material.textview.MaterialTextView
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.applyListItemStyle
import ru.ralvodex.friendsclub.ui.core.views.EllipsizingTextView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSubcategoryListItemBinding

/**
 * Generated Epoxy model class for [SubCategoryItemModelView].
 */
open class SubCategoryItemModelViewModel_() : EpoxyModel<SubCategoryItemModelView>(), GeneratedModel<SubCategoryItemModelView> {

    /**
     * Records which required setters were called; only bit 0, set by name(), is ever read, in
     * addTo.
     */
    val requiredFields = BitSet(3)

    /**
     * Must be supplied through name() before the model is added, because bind dereferences it with
     * !!.
     */
    var name: String? = null

    var productCount = 0

    /**
     * Compared with == in equals and in partial bind, so passing a new listener instance counts as
     * a change and triggers a rebind.
     */
    var clickItemListener: KeyedClickListener? = null

    /**
     * Builds the row without a layout resource for the model. It inflates the item layout into a
     * new SubCategoryItemModelView and looks up both child views; only when both exist does it
     * attach the binding and apply sizing, style, padding, foreground and layout params.
     */
    final override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = SubCategoryItemModelView(context)
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_subcategory_list_item, view)
        // Id of the child view reported when it is missing from the inflated layout
        var missingId = 2131363132
        // missingId always holds the id currently being looked up, so when a lookup returns null
        // the exception below names exactly that view.
        val nameView = ViewBindings.findChildViewById<EllipsizingTextView>(view, missingId)
        if (nameView != null) {
            missingId = 2131363362
            val productCountView = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
            if (productCountView != null) {
                // The binding is attached only after both lookups succeed, so any view returned
                // from here has a complete binding.
                val binding = ViewSubcategoryListItemBinding(view, nameView, productCountView)
                view.binding = binding
                view.minimumHeight = context.resources.getDimensionPixelOffset(2131165388)
                view.orientation = LinearLayout.HORIZONTAL
                view.isClickable = true
                view.isFocusable = true
                view.applyListItemStyle()
                val horizontalPadding = context.resources.getDimensionPixelOffset(2131165362)
                view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                view.foreground = ContextCompat.getDrawable(context, 2131231170)
                // MATCH_PARENT width with WRAP_CONTENT height makes the row span the list width,
                // while minimumHeight sets its lower bound.
                view.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return view
            }
        }
        // Reached when either lookup fails. For example, if the name view is found but the count
        // view is not, missingId has already moved to the second id, and that is the id reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Both visibility callbacks are empty, so this row ignores visibility events.
     */
    final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: SubCategoryItemModelView) {}

    final override fun onVisibilityStateChanged(position: Int, `object`: SubCategoryItemModelView) {}

    /**
     * After binding, checks that the model still matches its state when it was added, so a change
     * made during bind raises an error.
     */
    final override fun handlePostBind(`object`: SubCategoryItemModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Full bind, used when there is no previous model. name!! throws if name was never set, which
     * addTo normally prevents.
     */
    final override fun bind(viewToBind: SubCategoryItemModelView) {
        viewToBind.setName(name!!)
        viewToBind.setClickItemListener(clickItemListener)
        viewToBind.setProductCount(productCount)
    }

    /**
     * Partial bind for a reused view. If the previous model is of another type, all three values
     * are set. Otherwise each value is compared, so with the same name and listener but a count
     * going from 3 to 5, only setProductCount(5) is called.
     */
    final override fun bind(`object`: SubCategoryItemModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is SubCategoryItemModelViewModel_) {
            `object`.setName(name!!)
            `object`.setClickItemListener(clickItemListener)
            `object`.setProductCount(productCount)
            return
        }
        val that = previouslyBoundModel as SubCategoryItemModelViewModel_
        // Null-aware inequality: true when exactly one side is null, or when both are non-null and
        // differ.
        if (if (name != null) name != that.name else that.name != null) {
            `object`.setName(name!!)
        }
        if (if (clickItemListener != null) clickItemListener != that.clickItemListener else that.clickItemListener != null) {
            `object`.setClickItemListener(clickItemListener)
        }
        if (productCount != that.productCount) {
            `object`.setProductCount(productCount)
        }
    }

    /**
     * Clears only the listener, so a reused view cannot report clicks for an old item; the name
     * and count stay until a later bind replaces them.
     */
    final override fun unbind(`object`: SubCategoryItemModelView) {
        `object`.setClickItemListener(null)
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, `object`: SubCategoryItemModelView, position: Int) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Registers with the controller first, then requires that name() was called; a model without a
     * name throws IllegalStateException here rather than later at bind time.
     */
    final override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for setName")
        }
    }

    /**
     * The view is built in buildView, so the model has no layout resource and asking for one
     * throws.
     */
    final override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.")
    }

    final override fun getSpanSize(
            totalSpanCount: Int,
            position: Int,
            itemCount: Int
    ): Int { // By default EpoxyModels are always full span. See EpoxyModel#getSpanSize
        return totalSpanCount
    }

    /**
     * Equal only when the base model state matches and name, productCount and clickItemListener
     * all match; a null value equals only another null.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SubCategoryItemModelViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as SubCategoryItemModelViewModel_?
        if (name != null) {
            if (name != that!!.name) {
                return false
            }
        } else if (that!!.name != null) {
            return false
        }
        if (productCount != that.productCount) {
            return false
        }
        return if (clickItemListener != null) {
            clickItemListener == that.clickItemListener
        } else that.clickItemListener == null
    }

    final override fun hashCode(): Int {
        // Starts from the base hash, then mixes in the same three fields that equals compares, so
        // equal models always hash equally.
        var result = super.hashCode() * 28629151
        result += if (name != null) name.hashCode() else 0
        result = 31 * result + productCount
        result = 31 * result + if (clickItemListener != null) clickItemListener.hashCode() else 0
        return result
    }

    final override fun toString(): String {
        return ("SubCategoryItemModelViewModel_{"
                + "name_String=" + name
                + ", productCount_Int=" + productCount
                + ", clickItemListener_KeyedClickListener=" + clickItemListener
                + "}"
                + super.toString())
    }

    /**
     * Returns a fixed 0 for every instance instead of a layout id, since this model has no layout
     * resource.
     */
    final override fun getViewType(): Int {
        return 0
    }

    /**
     * Each id overload delegates to the base model and returns this, so calls can be chained.
     */
    final override fun id(id: Long): EpoxyModel<SubCategoryItemModelView> {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): SubCategoryItemModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): SubCategoryItemModelViewModel_ {
        super.id(*ids)
        return this
    }

    /**
     * onMutation runs before the value is stored, so a change to a model that has already been
     * added is caught; bit 0 is the flag that addTo checks.
     */
    fun name(name: String): SubCategoryItemModelViewModel_ {
        requiredFields.set(0)
        onMutation()
        this.name = name
        return this
    }

    /**
     * Optional: requiredFields is left untouched, so productCount stays 0 if it is never set.
     */
    fun productCount(productCount: Int): SubCategoryItemModelViewModel_ {
        onMutation()
        this.productCount = productCount
        return this
    }

    /**
     * Optional and nullable; binding a null value clears the view's click handler.
     */
    fun clickItemListener(clickItemListener: KeyedClickListener?): SubCategoryItemModelViewModel_ {
        onMutation()
        this.clickItemListener = clickItemListener
        return this
    }
}
