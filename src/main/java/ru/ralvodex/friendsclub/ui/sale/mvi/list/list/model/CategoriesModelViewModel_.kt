/*
 * Epoxy model for CategoriesModelView. Its builder methods record the dialog data and the
 * callback, and addTo requires that categories was set. bind pushes both values into the view's
 * fields, and handlePostBind then rebuilds the radio buttons from those fields, so the fields must
 * be set before the post-bind step runs. equals and hashCode compare the dialog data but only
 * whether a listener exists, and that comparison decides whether Epoxy rebinds.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListScreen.CategoryDialog

open class CategoriesModelViewModel_ : EpoxyModel<CategoriesModelView>(), GeneratedModel<CategoriesModelView> {
    /**
     * Bit 0 marks that categories was set; bit 1 is never set or read in this class.
     */
    val requiredFlags = BitSet(2)

    var changeCategoryClickListener: ((String) -> Unit)? = null

    var categories: CategoryDialog? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)


        // Checked when the controller adds the model, so a model without categories fails while
        // models are being built rather than later at bind.
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for setCategories")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, boundObject: CategoriesModelView, position: Int) {
        // Epoxy compares the model's current state with what it recorded on add, so any builder
        // call made in between throws here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(boundObject: CategoriesModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = boundObject.binding
        // Cleared first because views are recycled; without this, buttons from an earlier bind
        // would remain and the list would show duplicates.
        binding.categoryGroup.removeAllViews()
        val dialog = boundObject.categories
        // With no dialog data, the group stays empty.
        if (dialog != null) {
            // One radio button per category, its id being the category's position
            dialog.categories.forEachIndexed { index, category ->
                val radioGroup = binding.categoryGroup
                val button = RadioButton(boundObject.context)
                // The id is the index, so three categories get buttons with ids 0, 1 and 2.
                button.id = index
                // The initial category is checked before the listener is attached, so building the
                // list does not report a choice.
                button.isChecked = category == dialog.initalSelected
                button.setButtonDrawable(2131231640)
                button.text = category.name
                button.setTextAppearance(2132017782)
                val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                button.setPadding(boundObject.horizontalPadding, boundObject.verticalPadding, boundObject.horizontalPadding, boundObject.verticalPadding)
                button.layoutParams = params
                // This fires both when a button gains its check and when it loses it. Only the
                // gaining side reports the category name, so switching selection produces one
                // callback, not two.
                button.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // The listener is read from the view at click time, so it uses whatever
                        // bind stored most recently.
                        boundObject.changeCategoryClickListener?.invoke(category.name)
                    }
                }
                radioGroup.addView(button)
            }
        }
    }

    override fun bind(view: CategoriesModelView) {
        super.bind(view)
        // A plain bind applies both values unconditionally.
        view.setCategories(categories!!)
        view.setChangeCategoryClickListener(changeCategoryClickListener)
    }

    override fun bind(view: CategoriesModelView, previousModel: EpoxyModel<*>) {
        // Without a previous model of this type to compare against, every value is applied.
        if (previousModel !is CategoriesModelViewModel_) {
            view.setCategories(categories!!)
            view.setChangeCategoryClickListener(changeCategoryClickListener)
            return
        }

        if (categories != previousModel.categories) {
            view.setCategories(categories!!)
        }
        // Only a change between null and non-null reaches the view. Replacing one non-null
        // listener with another keeps the view's earlier listener, which matches equals.
        if ((changeCategoryClickListener == null) != (previousModel.changeCategoryClickListener == null)) {
            view.setChangeCategoryClickListener(changeCategoryClickListener)
        }
    }

    override fun unbind(view: CategoriesModelView) {
        super.unbind(view)
        // Drops the callback so a recycled view does not report to a stale listener; the dialog
        // data stays in place.
        view.setChangeCategoryClickListener(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CategoriesModelView) {
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: CategoriesModelView) {
    }

    override fun id(id: Long): CategoriesModelViewModel_ {
        super.id(id)
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * The view is built in code with full-width, wrap-height margin params, since getDefaultLayout
     * offers no layout to inflate.
     */
    override fun buildView(parent: ViewGroup): CategoriesModelView {
        val v =  CategoriesModelView(parent.context)
        v.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Takes the whole row when the view is placed in a grid.
        return totalSpanCount
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CategoriesModelViewModel_ || !super.equals(other)) return false

        if (categories != other.categories) return false

        if ((changeCategoryClickListener == null) != (other.changeCategoryClickListener == null)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val _result = super.hashCode() * 28629151
        return (_result + (categories?.hashCode() ?: 0)) * 31 + (if (changeCategoryClickListener != null) 1 else 0)
    }

    override fun toString(): String {
        return "CategoriesModelViewModel_{" +
                "categories_CategoryDialog=" + categories +
                "}" + super.toString()
    }

    override fun id(key: CharSequence?): CategoriesModelViewModel_ {
        super.id(key)
        return this
    }

    fun categories(categories: CategoryDialog?): CategoriesModelViewModel_ {
        requiredFlags.set(0)
        // onMutation runs before the field changes so Epoxy can reject edits to a model it has
        // already added.
        onMutation()
        this.categories = categories
        return this
    }

    fun changeCategoryClickListener(changeCategoryClickListener: ((String) -> Unit)?): CategoriesModelViewModel_ {
        onMutation()
        this.changeCategoryClickListener = changeCategoryClickListener
        return this
    }
}
