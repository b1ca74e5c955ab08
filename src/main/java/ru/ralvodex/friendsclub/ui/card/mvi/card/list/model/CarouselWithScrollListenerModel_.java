/*
 * Defines the list model for a horizontal carousel that is built in code, with a scroll callback,
 * padding and a nested list of child models bound to it. Each chaining setter calls onMutation,
 * stores its value and records in changedBits that it was used. addTo rejects the model if the
 * callback or the child list was never set. The diffing bind compares against the previous model
 * and pushes only values that changed, and unbind clears the carousel. equals and hashCode cover
 * the callback, both padding fields and the child list, so a change in any child model makes this
 * model differ too.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import app.scroll.ControllerScrollListener;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * CarouselWithScrollListenerModel_ epoxy model definition
 */
public class CarouselWithScrollListenerModel_ extends EpoxyModel<CarouselWithScrollListener> implements GeneratedModel<CarouselWithScrollListener> {
    /**
     * Required: addTo throws unless scrollListener() was called, because that setter is what sets
     * bit 0. Storing null through it still counts as set.
     */
    public Function0<Unit> scrollListener;
    /**
     * Required in the same way, through bit 7 set by models(); compared with List.equals, so the
     * children are compared element by element.
     */
    public List<? extends EpoxyModel<?>> models;

    /**
     * Records which attribute setters were used. In the setters shown here, bit 0 is the scroll
     * callback, bit 7 the models and bit 6 the padding object. bind reads bits 4 to 6 to choose
     * how padding is applied and bits 2 and 3 to choose the view-count option.
     */
    public final BitSet changedBits = new BitSet(8);

    /**
     * Bound through setPaddingDp whenever neither bit 4 nor bit 6 is set, so a model that never
     * calls padding() passes -1 to the view.
     */
    public int paddingDp = -1;

    /**
     * Used only when bit 6 is set, which padding() does while clearing bits 4 and 5.
     */
    public Carousel.Padding padding = null;

    // Checks that the model was not changed during the bind call
    @Override
    public final void handlePostBind(CarouselWithScrollListener object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    // Checks that the model was not changed since it was added to the controller
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CarouselWithScrollListener object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // Adds the model to the controller and validates the required attributes
    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The model is added to the controller first; the required-attribute checks below then
        // fail the build with IllegalStateException.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.changedBits.get(0)) {
            throw new IllegalStateException("A value is required for setScrollListener");
        }
        if (!this.changedBits.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselWithScrollListenerModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CarouselWithScrollListenerModel_ that = (CarouselWithScrollListenerModel_) o;
        if (this.scrollListener == null ? that.scrollListener == null : this.scrollListener.equals(that.scrollListener)) {
            // Float.compare(0.0f, 0.0f) is always 0, so this test reduces to comparing paddingDp.
            // changedBits is not compared, so two models holding equal values are equal however
            // they were set.
            if (Float.compare(0.0f, 0.0f) == 0 && this.paddingDp == that.paddingDp) {
                if (this.padding != null ? this.padding.equals(that.padding) : that.padding == null) {
                    if (this.models != null ? this.models.equals(that.models) : that.models == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Binds only the attributes that differ from the previous model
    @Override
    public final void bind(CarouselWithScrollListener o, EpoxyModel previousModel) {
        CarouselWithScrollListener object = o;
        // With no earlier model of this class to diff against, every attribute is pushed.
        if (!(previousModel instanceof CarouselWithScrollListenerModel_)) {
            bind(object);
            return;
        }
        CarouselWithScrollListenerModel_ that = (CarouselWithScrollListenerModel_) previousModel;
        // Null-safe change check: the callback is pushed when it differs from the previous one,
        // including a change to null, and nothing happens when both are null.
        if (this.scrollListener != null) {
            if (!this.scrollListener.equals(that.scrollListener)) {
                object.setScrollListener(this.scrollListener);
            }
        } else if (that.scrollListener != null) {
            object.setScrollListener(this.scrollListener);
        }
        // Padding diff. If this model set padding() (bit 6), the object is pushed when the
        // previous model also used bit 6 and the objects differ, or unconditionally when the
        // previous model used another padding path. If this model set no padding option but the
        // previous one did, paddingDp is pushed to override the old value.
        if (!this.changedBits.get(4)) {
            if (this.changedBits.get(5)) {
                if (this.paddingDp != that.paddingDp) {
                    object.setPaddingDp(this.paddingDp);
                }
            } else if (this.changedBits.get(6)) {
                if (that.changedBits.get(6)) {
                    if (this.padding != null ? !this.padding.equals(that.padding) : that.padding != null) {
                        object.setPadding(this.padding);
                    }
                } else {
                    object.setPadding(this.padding);
                }
            } else if (that.changedBits.get(4) || that.changedBits.get(5) || that.changedBits.get(6)) {
                object.setPaddingDp(this.paddingDp);
            }
        }
        if (this.changedBits.get(2)) {
            // Float.compare(0.0f, 0.0f) is 0, so this call never runs. The view count is written
            // only when the previous model set bit 2 or 3 and this one sets neither.
            if (Float.compare(0.0f, 0.0f) != 0) {
                object.setNumViewsToShowOnScreen(0.0f);
            }
        } else if (!this.changedBits.get(3) && (that.changedBits.get(2) || that.changedBits.get(3))) {
            object.setNumViewsToShowOnScreen(0.0f);
        }
        // A change in any child model, or a change to or from null, hands the new list to the
        // carousel.
        if (this.models != null) {
            if (!this.models.equals(that.models)) {
                object.setModels(this.models);
            }
        } else if (that.models != null) {
            object.setModels(this.models);
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same fields that equals compares, so equal models hash equally. int
        // overflow simply wraps.
        int hashCode = (super.hashCode() * 28629151) + (this.scrollListener != null ? this.scrollListener.hashCode() : 0);
        int hashCode2 = ((hashCode * 28629151) + this.paddingDp) * 31;
        int hashCode3 = (hashCode2 + (this.padding != null ? this.padding.hashCode() : 0)) * 31;
        return hashCode3 + (this.models != null ? this.models.hashCode() : 0);
    }

    // Creates the carousel view programmatically
    @Override
    public final View buildView(ViewGroup parent) {
        // The view is created with a null attribute set, and the scroll-change listener is
        // installed once per created view rather than on every bind.
        CarouselWithScrollListener view = new CarouselWithScrollListener(parent.getContext(), null);
        view.setOnScrollChangeListener(new ControllerScrollListener(view, 4));
        // Full parent width, height of the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so anything that asks this model for a layout resource
        // gets this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    // Span size
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the carousel take a whole row in a grid.
        return totalSpanCount;
    }

    // View type
    @Override
    public final int getViewType() {
        return 0;
    }

    // Sets the model id
    @Override
    public final CarouselWithScrollListenerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // The first four entries print fixed values, because this model keeps no fields for them.
        return "CarouselWithScrollListenerModel_{hasFixedSize_Boolean=false, numViewsToShowOnScreen_Float=0.0, initialPrefetchItemCount_Int=0, paddingRes_Int=0, paddingDp_Int=" + this.paddingDp + ", padding_Padding=" + this.padding + ", models_List=" + this.models + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CarouselWithScrollListener object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CarouselWithScrollListener object) {
    }

    // Saves the view state
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    // Unbinds the carousel and drops its controller
    @Override
    public final void unbind(CarouselWithScrollListener object) {
        // clear() is an EpoxyRecyclerView method, so the carousel is used through that type here.
        EpoxyRecyclerView view = object;
        // Cancels a pending build, drops the controller and swaps the adapter out, recycling its
        // views.
        view.clear();
    }

    // Binds all attributes
    @Override
    public final void bind(CarouselWithScrollListener object) {
        // Padding precedence in a full bind is bit 4, then 5, then 6, then the dp default. For
        // example, after padding(p) bits 4 and 5 are cleared and bit 6 is set, so setPadding(p)
        // runs; with no padding call, setPaddingDp(-1) runs.
        object.setScrollListener(this.scrollListener);
        if (this.changedBits.get(4)) {
            object.setPaddingRes(0);
        } else if (this.changedBits.get(5)) {
            object.setPaddingDp(this.paddingDp);
        } else if (this.changedBits.get(6)) {
            object.setPadding(this.padding);
        } else {
            object.setPaddingDp(this.paddingDp);
        }
        // The child models are handed over last, after the layout options are applied.
        object.setHasFixedSize(false);
        if (this.changedBits.get(2)) {
            object.setNumViewsToShowOnScreen(0.0f);
        } else if (this.changedBits.get(3)) {
            object.setInitialPrefetchItemCount(0);
        } else {
            object.setNumViewsToShowOnScreen(0.0f);
        }
        object.setModels(this.models);
    }

    @Override
    public CarouselWithScrollListenerModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CarouselWithScrollListenerModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public CarouselWithScrollListenerModel_ scrollListener(Function0<Unit> scrollListener) {
        // Marks the attribute as set before onMutation, and returns this so calls can be chained.
        changedBits.set(0);
        onMutation();
        this.scrollListener = scrollListener;
        return this;
    }

    public CarouselWithScrollListenerModel_ models(List<? extends EpoxyModel<?>> models) {
        changedBits.set(7);
        onMutation();
        this.models = models;
        return this;
    }

    public CarouselWithScrollListenerModel_ padding(Carousel.Padding padding) {
        // Clearing bits 4 and 5 makes the padding object win in both bind methods over the
        // resource and dp options.
        changedBits.set(6);
        changedBits.clear(4);
        changedBits.clear(5);
        onMutation();
        this.padding = padding;
        return this;
    }
}
