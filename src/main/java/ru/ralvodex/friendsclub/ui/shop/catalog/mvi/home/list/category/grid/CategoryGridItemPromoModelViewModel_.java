/*
 * Describes one full-width promo tile in a category grid for an Epoxy list. It holds a name, a
 * click listener and an optional image string. Callers must set the name and the listener, both
 * non-null, before adding; the image may be set or left null. Epoxy then builds a
 * CategoryGridItemPromoModelView in code, and both bind overloads hand the values to the
 * BaseCategoryGridItemModelView setters. All three fields take part in equals and hashCode, and
 * the previous-model bind pushes only the fields whose values changed.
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

public class CategoryGridItemPromoModelViewModel_ extends EpoxyModel<CategoryGridItemPromoModelView> implements GeneratedModel<CategoryGridItemPromoModelView> {
    /**
     * Bits 0 and 1 record that name and clickListener were set, and addTo requires both.
     */
    public final BitSet setFlags = new BitSet(3);
    public String name;
    public KeyedClickListener clickListener;
    /**
     * Optional: the constructor starts it at null and image() accepts null, so no flag tracks it.
     */
    public String image;

    public CategoryGridItemPromoModelViewModel_() {
        this.image = null;
    }

    /**
     * Adds the model first, then checks name before clickListener. If both are missing, the error
     * reports the name.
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
     * Compares the parent state, then name, clickListener and image with null-safe equals. A
     * different KeyedClickListener therefore makes the models unequal, and its equals decides
     * whether a new listener instance causes a rebind.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategoryGridItemPromoModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategoryGridItemPromoModelViewModel_ that = (CategoryGridItemPromoModelViewModel_) o;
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
     * Folds in name, clickListener and image in that order, and a null field adds 0. For example,
     * with parent hash p, name hash n, listener hash k and a null image, the result is
     * ((p*28629151 + n)*31 + k)*31.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (clickListener != null ? clickListener.hashCode() : 0)) * 31;
        return result + (image != null ? image.hashCode() : 0);
    }

    /**
     * Clears only the Android click listener through setOnClickListener(null). Name and image stay
     * on the view until the next bind sets them.
     */
    @Override
    public final void unbind(CategoryGridItemPromoModelView o) {
        o.setOnClickListener(null);
    }

    /**
     * Throws if any field changed during bind, measured against the state recorded when the model
     * was added.
     */
    @Override
    public final void handlePostBind(CategoryGridItemPromoModelView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CategoryGridItemPromoModelView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Widens the view to BaseCategoryGridItemModelView, whose setters receive all three values,
     * including a null image.
     */
    @Override
    public final void bind(CategoryGridItemPromoModelView o) {
        BaseCategoryGridItemModelView object = o;
        object.setName(name);
        object.setClickListener(clickListener);
        object.setImage(image);
    }

    /**
     * A previous model of another class gets a full bind. For a previous model of this class, only
     * changed fields are set: for example, a new image with the same name and listener calls
     * setImage alone.
     */
    @Override
    public final void bind(CategoryGridItemPromoModelView o, EpoxyModel previousModel) {
        BaseCategoryGridItemModelView object = o;
        if (!(previousModel instanceof CategoryGridItemPromoModelViewModel_)) {
            object.setName(name);
            object.setClickListener(clickListener);
            object.setImage(image);
            return;
        }
        CategoryGridItemPromoModelViewModel_ that = (CategoryGridItemPromoModelViewModel_) previousModel;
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
     * Builds the view in code at full width and content height, which is why getDefaultLayout
     * throws.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        View v = new CategoryGridItemPromoModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spans every column, so the tile takes a whole grid row.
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
        return "CategoryGridItemPromoModelViewModel_{" +
                "name_String=" + name +
                ", clickListener_KeyedClickListener=" + clickListener +
                ", image_String=" + image +
                "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryGridItemPromoModelView o) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, CategoryGridItemPromoModelView o) {
    }

    /**
     * Rejects null and records bit 0. It calls onMutation before storing, so a model already added
     * to a controller throws instead of changing.
     */
    public CategoryGridItemPromoModelViewModel_ name(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        setFlags.set(0);
        onMutation();
        this.name = name;
        return this;
    }

    /**
     * Same guard as name, recorded in bit 1; a listener is required for addTo.
     */
    public CategoryGridItemPromoModelViewModel_ clickListener(KeyedClickListener clickListener) {
        if (clickListener == null) {
            throw new IllegalArgumentException("clickListener cannot be null");
        }
        setFlags.set(1);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Accepts null and sets no flag; passing null clears the image on the next bind.
     */
    public CategoryGridItemPromoModelViewModel_ image(String image) {
        onMutation();
        this.image = image;
        return this;
    }

    @Override
    public CategoryGridItemPromoModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CategoryGridItemPromoModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
