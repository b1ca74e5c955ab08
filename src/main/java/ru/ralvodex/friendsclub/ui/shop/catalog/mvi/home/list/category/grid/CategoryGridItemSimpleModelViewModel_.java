/*
 * Describes one full-width simple tile in a category grid for an Epoxy list. It holds a required
 * name, a required click listener and an image string that may be null. Values arrive through
 * chained setters that reject changes once the model has been added. addTo then checks that the
 * required two were supplied. Epoxy builds a CategoryGridItemSimpleModelView in code and binds
 * through the BaseCategoryGridItemModelView setters. When the view is rebound from an earlier
 * model of this class, only the fields that differ are set again.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;


import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class CategoryGridItemSimpleModelViewModel_ extends EpoxyModel<CategoryGridItemSimpleModelView> implements GeneratedModel<CategoryGridItemSimpleModelView> {
    /**
     * Bit 0 marks name as set and bit 1 marks clickListener; addTo reads both.
     */
    public final BitSet setFlags = new BitSet(3);
    public String name;
    public KeyedClickListener clickListener;
    /**
     * Starts at null in the constructor and may stay null, so addTo never asks for it.
     */
    public String image;

    public CategoryGridItemSimpleModelViewModel_() {
        this.image = null;
    }

    /**
     * The model is added before the checks run, so a missing name or listener fails only after
     * registration, with the name checked first.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setName");
        }
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setClickListener");
        }
    }

    /**
     * Two models are equal only when the parent state and all three fields match under null-safe
     * equals. The listener's own equals therefore decides whether swapping listeners counts as a
     * change.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategoryGridItemSimpleModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategoryGridItemSimpleModelViewModel_ that = (CategoryGridItemSimpleModelViewModel_) o;
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        if (this.image != null ? !this.image.equals(that.image) : that.image != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals, each null adding 0. For example, with parent hash p, name
     * hash n, listener hash k and image hash i, the result is ((p*28629151 + n)*31 + k)*31 + i.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (clickListener != null ? clickListener.hashCode() : 0)) * 31;
        return result + (image != null ? image.hashCode() : 0);
    }

    /**
     * Removes the Android click listener only. Name and image remain until a later bind replaces
     * them.
     */
    @Override
    public final void unbind(CategoryGridItemSimpleModelView o) {
        o.setOnClickListener(null);
    }

    @Override
    public final void handlePostBind(CategoryGridItemSimpleModelView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Throws if a field changed between adding the model to the controller and binding it.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CategoryGridItemSimpleModelView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Sets all three values unconditionally, so a null image is passed through to setImage.
     */
    @Override
    public final void bind(CategoryGridItemSimpleModelView o) {
        BaseCategoryGridItemModelView object = o;
        object.setName(name);
        object.setClickListener(clickListener);
        object.setImage(image);
    }

    /**
     * A previous model of a different class gets a full bind. For one of this class, each setter
     * runs only for its changed field: a renamed tile with the same listener and image calls
     * setName alone.
     */
    @Override
    public final void bind(CategoryGridItemSimpleModelView o, EpoxyModel previousModel) {
        BaseCategoryGridItemModelView object = o;
        if (!(previousModel instanceof CategoryGridItemSimpleModelViewModel_)) {
            object.setName(name);
            object.setClickListener(clickListener);
            object.setImage(image);
            return;
        }
        CategoryGridItemSimpleModelViewModel_ that = (CategoryGridItemSimpleModelViewModel_) previousModel;
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            object.setName(name);
        }
        if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
            object.setClickListener(clickListener);
        }
        if (this.image != null ? !this.image.equals(that.image) : that.image != null) {
            object.setImage(image);
        }
    }

    /**
     * Creates the view in code from the parent's context at full width and content height; no
     * layout resource exists, hence the throwing getDefaultLayout.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        View v = new CategoryGridItemSimpleModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Occupies the full span count, one tile per grid row.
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
        return "CategoryGridItemSimpleModelViewModel_{" +
                "name_String=" + name +
                ", clickListener_KeyedClickListener=" + clickListener +
                ", image_String=" + image +
                "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryGridItemSimpleModelView o) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, CategoryGridItemSimpleModelView o) {
    }

    /**
     * Null is rejected before bit 0 is set. onMutation runs before storing, so editing an added
     * model throws and leaves the field unchanged.
     */
    public CategoryGridItemSimpleModelViewModel_ name(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        setFlags.set(0);
        onMutation();
        this.name = name;
        return this;
    }

    /**
     * Mirrors name for the listener, using bit 1.
     */
    public CategoryGridItemSimpleModelViewModel_ clickListener(KeyedClickListener clickListener) {
        if (clickListener == null) {
            throw new IllegalArgumentException("clickListener cannot be null");
        }
        setFlags.set(1);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * No null check and no flag; a null image is stored and sent to the view on bind.
     */
    public CategoryGridItemSimpleModelViewModel_ image(String image) {
        onMutation();
        this.image = image;
        return this;
    }

    /**
     * The id overloads return this type so setter chains keep their type.
     */
    @Override
    public CategoryGridItemSimpleModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CategoryGridItemSimpleModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
