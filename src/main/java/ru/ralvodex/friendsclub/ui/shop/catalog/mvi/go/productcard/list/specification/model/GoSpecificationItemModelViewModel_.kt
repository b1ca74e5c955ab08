/*
 * Epoxy model for one specification row. It holds a title and a content string, builds the row
 * view in code and pushes both strings into it on bind. Each setter records its prop in a two-bit
 * flag set, and addTo rejects a model missing either one. Calling onMutation in the setters and
 * validating before and after binding lets Epoxy catch changes made after the model was added.
 * equals and hashCode cover both strings, so Epoxy's diffing treats changed text as a changed row.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.specification.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

import java.util.BitSet

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewProductCardSpecificationBinding

open class GoSpecificationItemModelViewModel_ : EpoxyModel<GoSpecificationItemModelView>(), GeneratedModel<GoSpecificationItemModelView> {

    /**
     * Bit 0 marks that title was set and bit 1 marks content; nothing clears them.
     */
    private val assignedFlags = BitSet(2)

    private var title_String: String? = null
    private var content_String: String? = null

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        // The flag checks run only after the model has been handed to the controller, so a missing
        // prop still throws out of buildModels.
        addWithDebugValidation(epoxyController)
        if (!assignedFlags.get(1)) {
            throw IllegalStateException("A value is required for setContent")
        }
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for setTitle")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder?, view: GoSpecificationItemModelView?, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: GoSpecificationItemModelView?, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(`object`: GoSpecificationItemModelView) {
        // These non-null assertions depend on addTo having already refused models with an unset
        // prop.
        `object`.setContent(content_String!!)
        `object`.setTitle(title_String!!)
    }

    override fun bind(`object`: GoSpecificationItemModelView, previousModel: EpoxyModel<*>) {
        // A model of another type gives nothing to compare against, so both props are applied in
        // full.
        if (previousModel !is GoSpecificationItemModelViewModel_) {
            `object`.setContent(content_String!!)
            `object`.setTitle(title_String!!)
            return
        }
        // With previous content "Steel" and current "Steel", the setter is skipped; only text that
        // differs is pushed to the recycled view.
        if (content_String != previousModel.content_String) {
            `object`.setContent(content_String!!)
        }
        if (title_String != previousModel.title_String) {
            `object`.setTitle(title_String!!)
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Spanning every column makes the row fill the full width when it is placed in a grid.
        return totalSpanCount
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: GoSpecificationItemModelView
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: GoSpecificationItemModelView) {
    }

    override fun unbind(`object`: GoSpecificationItemModelView) {
    }

    /**
     * <br><b>Mandatory Field</b><br>
     * This field is mandatory and you must set it.
     * <br>
     */

    fun title(title: String?): GoSpecificationItemModelViewModel_ {
        if (title == null) {
            throw IllegalArgumentException("title cannot be null")
        }
        assignedFlags.set(0)
        // onMutation runs before the value is stored so the base model can flag a change made
        // after it was added.
        onMutation()
        this.title_String = title
        return this
    }

    /**
     * <br><b>Mandatory Field</b><br>
     * This field is mandatory and you must set it.
     * <br>
     */

    fun content(content: String?): GoSpecificationItemModelViewModel_ {
        if (content == null) {
            throw IllegalArgumentException("content cannot be null")
        }
        assignedFlags.set(1)
        onMutation()
        this.content_String = content
        return this
    }

    override fun id(id: Long): GoSpecificationItemModelViewModel_ {
        super.id(id)
        return this
    }

    override fun getDefaultLayout(): Int {
        // The view is always built by buildView, so no layout resource id exists to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun buildView(parent: ViewGroup): View {
        val view = GoSpecificationItemModelView(parent.context, null, 0)
        // Passing the row view as the inflate parent places the layout's children directly inside
        // the LinearLayout.
        val binding = GoViewProductCardSpecificationBinding.inflate(LayoutInflater.from(parent.context), view)
        view.binding = binding
        // The row fills the parent's width and wraps its content's height.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun toString(): String {
        return "GoSpecificationItemModelViewModel_{" +
            "title_String=" + title_String +
            ", content_String=" + content_String +
            "}" +
            super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoSpecificationItemModelViewModel_) return false
        // Base-model fields are compared first, so two rows with equal text but different ids are
        // still unequal.
        if (!super.equals(other)) return false
        when {
            title_String != other.title_String -> return false
            content_String != other.content_String -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        // 28629151 is 31^5
        var result = super.hashCode() * 28629151
        // A null string contributes 0. The title is added to the scaled base hash, and then the
        // content is folded in after one more multiplication by 31.
        result = result + (title_String?.hashCode() ?: 0)
        result = 31 * result + (content_String?.hashCode() ?: 0)
        return result
    }

    /**
     * Like the other id overloads, this one re-declares the return type so chained calls keep the
     * concrete model type.
     */
    override fun id(key: CharSequence?): GoSpecificationItemModelViewModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): GoSpecificationItemModelViewModel_ {
        super.id(*ids)
        return this
    }
}
