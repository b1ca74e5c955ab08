/*
 * Describes one GoPromotionCarousel to an EpoxyController. It holds the nested model list and an
 * optional padding resource, builds the carousel view in code, and applies both props on bind.
 * models is required and is tracked through bit 1 of changedProps, which addTo checks;
 * contentPadding is optional. equals and hashCode cover both props. The two-argument bind compares
 * them against the previously bound model and reapplies only the props that differ.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.ArrayList
import java.util.BitSet

/**
 * Model for the {@link GoPromotionCarousel} view.
 */
open class GoPromotionCarouselModel_ : EpoxyModel<GoPromotionCarousel>(), GeneratedModel<GoPromotionCarousel> {
    @JvmField
    var models: ArrayList<EpoxyModel<*>>? = null

    @JvmField
    val changedProps = BitSet(2)

    @JvmField
    var contentPadding: Int? = null

    final override fun handlePostBind(view: GoPromotionCarousel, position: Int) {
        // Together with the pre-bind check, this lets Epoxy report a model that was changed after
        // being added to a controller.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, view: GoPromotionCarousel, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model is added, so a missing list fails here rather than at
        // bind, where models!! would throw.
        if (!changedProps.get(1)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GoPromotionCarouselModel_ || !super.equals(other)) {
            return false
        }
        val that = other
        if (contentPadding != that.contentPadding) {
            return false
        }
        return models == that.models
    }

    final override fun bind(view: GoPromotionCarousel) {
        view.setContentPadding(contentPadding)
        view.setModels(models!!)
    }

    final override fun bind(view: GoPromotionCarousel, previouslyBoundModel: EpoxyModel<*>) {
        // A model of another type offers nothing to compare, so every prop is applied.
        if (previouslyBoundModel !is GoPromotionCarouselModel_) {
            view.setContentPadding(contentPadding)
            view.setModels(models!!)
            return
        }
        val that = previouslyBoundModel
        // Example: with the same list but a different padding in the previous model, only
        // setContentPadding runs and the nested list is left alone.
        if (contentPadding != that.contentPadding) {
            view.setContentPadding(contentPadding)
        }
        if (models != that.models) {
            view.setModels(models!!)
        }
    }

    final override fun hashCode(): Int {
        // Mixes the base hash with both props, matching the fields that equals compares.
        var result = super.hashCode() * 28629151
        result = (result + (contentPadding?.hashCode() ?: 0)) * 31
        return result + (models?.hashCode() ?: 0)
    }

    final override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        // Created in code without attributes, with match-parent width and wrap-content height.
        val view = GoPromotionCarousel(context, null, 6)
        view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    final override fun getDefaultLayout(): Int {
        // No layout resource is used, because buildView creates the view.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Takes the full row when placed in a grid.
        return totalSpanCount
    }

    final override fun getViewType(): Int {
        return 0
    }

    final override fun id(id: Long): EpoxyModel<GoPromotionCarousel> {
        super.id(id)
        return this
    }

    final override fun toString(): String {
        return ("GoPromotionCarouselModel_{"
                + "contentPadding_Integer=" + contentPadding
                + ", models_List=" + models
                + "}"
                + super.toString())
    }

    final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: GoPromotionCarousel) {}

    final override fun onVisibilityStateChanged(state: Int, view: GoPromotionCarousel) {}

    final override fun shouldSaveViewState(): Boolean {
        // Returning true lets Epoxy save and restore the carousel's view state, such as its scroll
        // position, across recycling.
        return true
    }

    /**
     * Unbinding leaves the nested models on the view.
     */
    final override fun unbind(view: GoPromotionCarousel) {}

    override fun id(key: CharSequence?): GoPromotionCarouselModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): GoPromotionCarouselModel_ {
        super.id(*ids)
        return this
    }

    fun models(models: ArrayList<EpoxyModel<*>>): GoPromotionCarouselModel_ {
        // Marks the required prop before storing the list. onMutation lets Epoxy reject a change
        // made after the model was added.
        changedProps.set(1)
        onMutation()
        this.models = models
        return this
    }

    fun contentPadding(contentPadding: Int?): GoPromotionCarouselModel_ {
        // Unlike models(), this does not touch changedProps, since padding is optional.
        onMutation()
        this.contentPadding = contentPadding
        return this
    }
}
