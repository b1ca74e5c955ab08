/*
 * Describes one full-width carousel row of category tags for an Epoxy list. A controller sets the
 * category list and an optional click callback through the chained setters, then adds the model;
 * Epoxy later builds a GoCategoryTagCarousel in code and binds the stored values into it. Equality
 * and hashing cover the list and whether a listener is present. The bind overload that gets the
 * previous model pushes only what differs, and unbind clears the callback and empties both tag
 * groups so a recycled view starts blank.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public class GoCategoryTagCarouselModel_ extends EpoxyModel<GoCategoryTagCarousel> implements GeneratedModel<GoCategoryTagCarousel> {
    /**
     * Bit 0 records that categories(...) was called, and addTo reads it to insist on a value.
     */
    public final BitSet setFlags = new BitSet(2);
    /**
     * Passed whole to setCategories, and its equals decides whether a rebind happens. Changing the
     * list's contents after the model is added changes hashCode, which the pre- and post-bind
     * checks compare against the state taken at add time.
     */
    public List categories;
    public Function1<? super SimpleCategory, Unit> categoryClickListener;

    public GoCategoryTagCarouselModel_() {
        this.categoryClickListener = null;
    }

    /**
     * Registers the model first, then throws IllegalStateException if categories was never set.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setCategories");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GoCategoryTagCarouselModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GoCategoryTagCarouselModel_ that = (GoCategoryTagCarouselModel_) o;
        if (this.categories != null ? !this.categories.equals(that.categories) : that.categories != null) {
            return false;
        }
        // Only the presence of the click listener takes part in equality
        return (this.categoryClickListener == null) == (that.categoryClickListener == null);
    }

    /**
     * Mixes the parent hash, the list hash and 0 or 1 for listener presence, matching equals. For
     * example, with parent hash p, an empty list (hash 1) and a listener set, the result is
     * (p*28629151 + 1)*31 + 1, with int overflow wrapping.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        result = (result + (categories != null ? categories.hashCode() : 0)) * 31;
        return result + (categoryClickListener != null ? 1 : 0);
    }

    /**
     * Drops the callback and removes every tag view from both groups, so a recycled carousel keeps
     * no stale tags and no reference to the old callback.
     */
    @Override
    public final void unbind(GoCategoryTagCarousel o) {
        GoCategoryTagCarousel object = o;
        object.setCategoryClickListener(null);
        object.binding.firstGroup.removeAllViews();
        object.binding.secondGroup.removeAllViews();
    }

    /**
     * A previous model of another class gets a full bind. Otherwise the listener is pushed only
     * when it appears or disappears, and the categories only when the lists differ. A new non-null
     * listener that replaces an old non-null one is therefore not sent to the view.
     */
    @Override
    public final void bind(GoCategoryTagCarousel o, EpoxyModel previousModel) {
        GoCategoryTagCarousel object = o;
        if (!(previousModel instanceof GoCategoryTagCarouselModel_)) {
            object.setCategoryClickListener(categoryClickListener);
            object.setCategories(categories);
            return;
        }
        GoCategoryTagCarouselModel_ that = (GoCategoryTagCarouselModel_) previousModel;
        if ((this.categoryClickListener == null) != (that.categoryClickListener == null)) {
            object.setCategoryClickListener(categoryClickListener);
        }
        if (this.categories != null ? !this.categories.equals(that.categories) : that.categories != null) {
            object.setCategories(categories);
        }
    }

    @Override
    public final void bind(GoCategoryTagCarousel o) {
        GoCategoryTagCarousel object = o;
        object.setCategoryClickListener(categoryClickListener);
        object.setCategories(categories);
    }

    /**
     * Creates the view in code from the parent's context, full width and content height. There is
     * no layout resource, which is why getDefaultLayout throws.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        View v = new GoCategoryTagCarousel(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns every span, so in a grid the carousel fills its own row.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "GoCategoryTagCarouselModel_{" +
                "categories_List=" + categories +
                "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoCategoryTagCarousel o) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, GoCategoryTagCarousel o) {
    }

    /**
     * Throws if any field changed while bind was running.
     */
    @Override
    public final void handlePostBind(GoCategoryTagCarousel o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, GoCategoryTagCarousel o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Rejects null, marks bit 0 for addTo, and calls onMutation before storing, so a model already
     * added to a controller throws instead of changing.
     */
    public GoCategoryTagCarouselModel_ categories(List categories) {
        if (categories == null) {
            throw new IllegalArgumentException("categories cannot be null");
        }
        setFlags.set(0);
        onMutation();
        this.categories = categories;
        return this;
    }

    /**
     * Null is accepted and no flag is set, so the callback stays optional. onMutation guards the
     * change the same way as in categories.
     */
    public GoCategoryTagCarouselModel_ categoryClickListener(Function1<? super SimpleCategory, Unit> categoryClickListener) {
        onMutation();
        this.categoryClickListener = categoryClickListener;
        return this;
    }

    /**
     * The id overloads return this model's own type so calls can keep chaining on it.
     */
    @Override
    public GoCategoryTagCarouselModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GoCategoryTagCarouselModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
