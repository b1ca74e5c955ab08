/*
 * The Epoxy model for GoRecommendedCarousel. It creates the view in code, holds the child models
 * and pushes them into the view on bind. A BitSet records whether models was set, and addTo
 * refuses a model without it. The pre-bind and post-bind hooks check that the model was not
 * changed after being added. Equality and hashing include the models list, and the span covers the
 * whole row.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class GoRecommendedCarouselModel_ : EpoxyModel<GoRecommendedCarousel>(), GeneratedModel<GoRecommendedCarousel> {
    /**
     * Bit 0 is set by models() and checked in addTo.
     */
    private val assignedAttributes_ = BitSet(1)
    
    var models: ArrayList<out EpoxyModel<*>>? = null
        private set

    override fun handlePostBind(objectToBind: GoRecommendedCarousel, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: GoRecommendedCarousel, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        // Throws IllegalStateException when models() was never called, e.g. a builder that
        // received no add.
        check(assignedAttributes_.get(0)) { "A value is required for setModels" }
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }
    
    override fun buildView(parent: ViewGroup): View {
        // The view is built in code, which is why getDefaultLayout throws.
        val view = GoRecommendedCarousel(parent.context)
        // Full width, with height taken from the content.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun bind(view: GoRecommendedCarousel) {
        super.bind(view)
        view!!
        // models!! throws if bind runs before models() has set the list.
        view.setModels(models!!)
    }

    override fun bind(view: GoRecommendedCarousel,
                      previousModel: EpoxyModel<*>) {
        // A model of another type has no models to compare, so the list is set unconditionally.
        if (previousModel !is GoRecommendedCarouselModel_) {
            view!!.setModels(models!!)
            return
        }
        var setModels_ = models
        // != calls equals, so lists with equal elements in the same order count as unchanged and
        // skip setModels. Any other list is pushed to the view.
        if (setModels_ != previousModel.models) {
            view!!.setModels(models!!)
            return
        }
    }

    override fun unbind(view: GoRecommendedCarousel) {
        super.unbind(view)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes the carousel take a whole row in a grid.
        return totalSpanCount
    }

    /**
     * Sets the models shown by the carousel; the given list is kept as it is, not copied.
     */
    fun models(models: ArrayList<out EpoxyModel<*>>): GoRecommendedCarouselModel_ {
        // The prop is marked as set, and onMutation is called before the field changes so that
        // changes made after adding can be detected.
        assignedAttributes_.set(0)
        onMutation()
        this.models = models
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: GoRecommendedCarousel
    ) {}

    override fun onVisibilityStateChanged(visibilityState: Int,
                                          view: GoRecommendedCarousel) {}

    /**
     * Asks for the carousel's view state, such as its scroll position, to be saved and restored.
     */
    override fun shouldSaveViewState(): Boolean = true

    override fun getViewType(): Int = 0

    override fun id(id: Long): EpoxyModel<GoRecommendedCarousel> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return ("GoRecommendedCarouselModel_{"
                + "models_List=" + models
                + "}" + super.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Equal only when the base fields match and both lists are equal element by element.
        if (other !is GoRecommendedCarouselModel_) return false
        if (!super.equals(other)) return false
        other as GoRecommendedCarouselModel_
        if (models != other.models) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 == 31^5
        result = 28629151 * result + (models?.hashCode() ?: 0)
        return result
    }

    /**
     * These id overrides return this type so calls can be chained.
     */
    override fun id(key: CharSequence?): GoRecommendedCarouselModel_ {
        super.id(key)
        return this
    }

    override fun id(vararg ids: Number?): GoRecommendedCarouselModel_ {
        super.id(*ids)
        return this
    }
}
