/*
 * Describes one range-slider filter row for an Epoxy list. Callers set a title, a range pair and a
 * values pair, and optionally a change listener, through chained setters, then add the model to a
 * controller. addTo rejects a model that lacks any of the three required values, using setterFlags
 * bits 0 (title), 1 (range) and 2 (values). When bound, Epoxy runs handlePreBind, then a bind
 * overload, then handlePostBind. When the previous model has this type, the bind overload pushes
 * only the properties that changed into the view, and handlePostBind then copies the rounded
 * bounds onto the slider. unbind drops the listener so a recycled view does not keep it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.slider.RangeSlider;

import java.util.BitSet;

import kotlin.Pair;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedRangeListener;

public class FilterRangeSliderModelViewModel_ extends EpoxyModel<FilterRangeSliderModelView> implements GeneratedModel<FilterRangeSliderModelView> {
    /**
     * Optional listener that defaults to null and has no bit in setterFlags, so addTo never
     * requires it.
     */
    public KeyedRangeListener valuesChangedListener_KeyedRangeListener = null;
    public Pair range_Pair;
    public Pair values_Pair;
    public String title_String;
    /**
     * A bit is set only by its setter and is never cleared, so a setter called once keeps its
     * value marked as present.
     */
    public final BitSet setterFlags = new BitSet(4);

    @Override
    public final void handlePostBind(FilterRangeSliderModelView object, int position) {
        FilterRangeSliderModelView view = object;
        // Throws if the model's state differs from what it was when it was added, so a setter
        // called from inside bind is caught here rather than rendering silently.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Copies the model's range bounds, rounded as setRange rounds them, into the slider first,
        // then values and labels, so values are applied only once both bounds are in place.
        RangeSlider rangeSlider = view.binding.rangeSlider;
        // Both elements of range_Pair must be Number instances, or the cast throws
        // ClassCastException. Math.rint rounds to the nearest whole value, and ties go to the even
        // value, so a range of (0.4, 99.6) becomes 0 to 100, while 2.5 becomes 2.
        rangeSlider.setValueFrom((float) Math.rint(((Number) this.range_Pair.getFirst()).floatValue()));
        rangeSlider.setValueTo((float) Math.rint(((Number) this.range_Pair.getSecond()).floatValue()));
        view.updateSlider();
        view.updateTexts();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, FilterRangeSliderModelView object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Checks run in the order range, values, title, and only the first missing one is
        // reported. They run after super.addTo and addWithDebugValidation, so the model is already
        // in the controller when the exception is thrown.
        if (!this.setterFlags.get(1)) {
            throw new IllegalStateException("A value is required for setRange");
        } else if (!this.setterFlags.get(2)) {
            throw new IllegalStateException("A value is required for setValues");
        } else if (!this.setterFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row take a whole grid line whatever the span
        // setup is.
        return totalSpanCount;
    }

    @Override
    public final int getDefaultLayout() {
        // buildView creates the view in code instead, so asking this model for a layout resource
        // is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, FilterRangeSliderModelView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FilterRangeSliderModelView object) {
    }

    @Override
    public final void unbind(FilterRangeSliderModelView object) {
        // Clearing the listener on unbind keeps a recycled view from calling back into the model
        // it showed before.
        object.setOnValuesChangedListener((KeyedRangeListener)null);
    }

    @Override
    public final String toString() {
        return "FilterRangeSliderModelViewModel_{title_String=" + this.title_String + ", range_Pair=" + this.range_Pair + ", values_Pair=" + this.values_Pair + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // super.equals compares Epoxy's base state, such as the id, before the fields here are
        // compared.
        if (!(other instanceof FilterRangeSliderModelViewModel_) || !super.equals(other)) {
            return false;
        }
        FilterRangeSliderModelViewModel_ that = (FilterRangeSliderModelViewModel_) other;
        if (this.title_String != null ? !this.title_String.equals(that.title_String) : that.title_String != null) {
            return false;
        }
        if (this.range_Pair != null ? !this.range_Pair.equals(that.range_Pair) : that.range_Pair != null) {
            return false;
        }
        if (this.values_Pair != null ? !this.values_Pair.equals(that.values_Pair) : that.values_Pair != null) {
            return false;
        }
        // Listeners are compared only by whether they are null, so a model that differs only by a
        // new non-null listener instance still equals the old one.
        return (this.valuesChangedListener_KeyedRangeListener == null) == (that.valuesChangedListener_KeyedRangeListener == null);
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        result = result + (this.title_String != null ? this.title_String.hashCode() : 0);
        result = 31 * result + (this.range_Pair != null ? this.range_Pair.hashCode() : 0);
        result = 31 * result + (this.values_Pair != null ? this.values_Pair.hashCode() : 0);
        // The listener adds 1 or 0 rather than its own hash, which matches equals: two different
        // non-null listeners produce the same hash.
        result = 31 * result + (this.valuesChangedListener_KeyedRangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final void bind(FilterRangeSliderModelView object) {
        FilterRangeSliderModelView view = object;
        view.setOnValuesChangedListener(this.valuesChangedListener_KeyedRangeListener);
        // Full bind order is listener, range, values, title, so the bounds reach the view before
        // the values that must fall inside them.
        view.setRange(this.range_Pair);
        view.setValues(this.values_Pair);
        view.setTitle(this.title_String);
    }

    @Override
    public final void bind(FilterRangeSliderModelView object, EpoxyModel previousModel) {
        FilterRangeSliderModelView view = object;
        if (!(previousModel instanceof FilterRangeSliderModelViewModel_)) {
            view.setOnValuesChangedListener(this.valuesChangedListener_KeyedRangeListener);
            view.setRange(this.range_Pair);
            view.setValues(this.values_Pair);
            view.setTitle(this.title_String);
        } else {
            FilterRangeSliderModelViewModel_ that = (FilterRangeSliderModelViewModel_)previousModel;
            // The listener is set again only when it changes between null and non-null. If the old
            // and new models both hold a listener, for example, this call is skipped.
            if ((this.valuesChangedListener_KeyedRangeListener == null) != (that.valuesChangedListener_KeyedRangeListener == null)) {
                view.setOnValuesChangedListener(this.valuesChangedListener_KeyedRangeListener);
            }

            // The null-aware comparison also calls setRange when the new range is null but the old
            // one was not. Because the setter rejects null, that can only happen when range was
            // never set.
            if (this.range_Pair != null) {
                if (!this.range_Pair.equals(that.range_Pair)) {
                    view.setRange(this.range_Pair);
                }
            } else if (that.range_Pair != null) {
                view.setRange(this.range_Pair);
            }

            if (this.values_Pair != null) {
                if (!this.values_Pair.equals(that.values_Pair)) {
                    view.setValues(this.values_Pair);
                }
            } else if (that.values_Pair != null) {
                view.setValues(this.values_Pair);
            }

            if (this.title_String != null) {
                if (!this.title_String.equals(that.title_String)) {
                    view.setTitle(this.title_String);
                }
            } else if (that.title_String != null) {
                view.setTitle(this.title_String);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View v = new FilterRangeSliderModelView(parent.getContext());
        // The row fills the parent's width and is only as tall as its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public FilterRangeSliderModelViewModel_ valuesChangedListener(KeyedRangeListener valuesChangedListener) {
        onMutation();
        this.valuesChangedListener_KeyedRangeListener = valuesChangedListener;
        return this;
    }

    public FilterRangeSliderModelViewModel_ range(Pair range) {
        // Null is rejected before the flag is set, so a failed call leaves the value marked as
        // missing.
        if (range == null) {
            throw new IllegalArgumentException("range cannot be null");
        }
        setterFlags.set(1);
        // onMutation comes before the assignment, so Epoxy can reject a change to a model that has
        // already been added.
        onMutation();
        this.range_Pair = range;
        return this;
    }

    public FilterRangeSliderModelViewModel_ values(Pair values) {
        if (values == null) {
            throw new IllegalArgumentException("values cannot be null");
        }
        setterFlags.set(2);
        onMutation();
        this.values_Pair = values;
        return this;
    }

    public FilterRangeSliderModelViewModel_ title(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        setterFlags.set(0);
        onMutation();
        this.title_String = title;
        return this;
    }

    @Override
    public FilterRangeSliderModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FilterRangeSliderModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
