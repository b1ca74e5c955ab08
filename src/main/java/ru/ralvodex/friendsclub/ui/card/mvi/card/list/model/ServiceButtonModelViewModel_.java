/*
 * Defines the list model for a service button with an icon, title and description taken from
 * resource ids, and a click listener. changedBits chooses between a null-text branch and a
 * resource branch, with bits 1 and 2 for the title and bits 3 and 4 for the description. The
 * titleRes and descriptionRes setters select the resource branch. A full bind pushes every
 * attribute, while the diffing bind compares with the previous model and pushes only what changed.
 * equals and hashCode use the three ids and whether a listener is present, never changedBits.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * ServiceButtonModelViewModel_ epoxy model definition
 */
public class ServiceButtonModelViewModel_ extends EpoxyModel<ServiceButtonModelView> implements GeneratedModel<ServiceButtonModelView> {
    /**
     * Per-attribute flags. titleRes() sets bit 2 and clears bit 1, and descriptionRes() sets bit 4
     * and clears bit 3. Both bind methods pass null text when bit 1 or bit 3 is set.
     */
    public final BitSet changedBits = new BitSet(6);
    /**
     * The ids default to 0. With no setter called, a full bind still passes 0 to setTitle and
     * setDescription through the else branches.
     */
    public int iconRes = 0;
    public int titleRes = 0;
    public int descriptionRes = 0;
    public View.OnClickListener clickListener = null;

    // Checks that the model was not changed during the bind call
    @Override
    public final void handlePostBind(ServiceButtonModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    // Checks that the model was not changed since it was added to the controller
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ServiceButtonModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // Adds the model to the controller
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ServiceButtonModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ServiceButtonModelViewModel_ that = (ServiceButtonModelViewModel_) o;
        // The listener counts only by presence, so swapping one non-null listener for another
        // leaves the models equal.
        return this.iconRes == that.iconRes && this.titleRes == that.titleRes && this.descriptionRes == that.descriptionRes
                && (this.clickListener == null) == (that.clickListener == null);
    }

    // Binds only the attributes that differ from the previous model
    @Override
    public final void bind(ServiceButtonModelView o, EpoxyModel previousModel) {
        ServiceButtonModelView object = o;
        if (!(previousModel instanceof ServiceButtonModelViewModel_)) {
            bind(object);
            return;
        }
        ServiceButtonModelViewModel_ that = (ServiceButtonModelViewModel_) previousModel;
        // The listener is pushed only when it appears or disappears.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(this.clickListener);
        }
        if (this.iconRes != that.iconRes) {
            object.setIconRes(this.iconRes);
        }
        // Description diff. A null branch here clears the text only if the previous model did not.
        // A resource branch pushes the id only when it differs, for example previous 5 and current
        // 7 calls setDescription(7). If neither bit is set here but the previous model set one,
        // descriptionRes is pushed to override the old value.
        if (this.changedBits.get(3)) {
            if (!that.changedBits.get(3)) {
                object.setDescription(null);
            }
        } else if (this.changedBits.get(4)) {
            if (this.descriptionRes != that.descriptionRes) {
                object.setDescription(this.descriptionRes);
            }
        } else if (that.changedBits.get(3) || that.changedBits.get(4)) {
            object.setDescription(this.descriptionRes);
        }
        // Same decision for the title, using bits 1 and 2.
        if (this.changedBits.get(1)) {
            if (!that.changedBits.get(1)) {
                object.setTitle(null);
            }
        } else if (this.changedBits.get(2)) {
            if (this.titleRes != that.titleRes) {
                object.setTitle(this.titleRes);
            }
        } else if (that.changedBits.get(1) || that.changedBits.get(2)) {
            object.setTitle(this.titleRes);
        }
    }

    @Override
    public final int hashCode() {
        // Folds the ids into the hash with powers of 31 (961 is 31², 28629151 is 31⁵), and adds 1
        // or 0 for the listener to match equals.
        return ((((super.hashCode() * 28629151) + this.iconRes) * 961 + this.titleRes) * 961 + this.descriptionRes) * 31 + (this.clickListener != null ? 1 : 0);
    }

    // Creates the view programmatically
    @Override
    public final View buildView(ViewGroup parent) {
        // The button is created in code at full parent width and content height.
        View view = new ServiceButtonModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    // Span size
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    // View type
    @Override
    public final int getViewType() {
        return 0;
    }

    // Sets the model id
    @Override
    public final ServiceButtonModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "ServiceButtonModelViewModel_{iconRes_Int=" + this.iconRes + ", title_CharSequence=null, title_Int=" + this.titleRes + ", description_CharSequence=null, description_Int=" + this.descriptionRes + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ServiceButtonModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ServiceButtonModelView object) {
    }

    // Unbinds the view
    @Override
    public final void unbind(ServiceButtonModelView object) {
        // Drops the listener so a recycled view does not keep the old one.
        object.setClickListener(null);
    }

    // Binds all attributes
    @Override
    public final void bind(ServiceButtonModelView object) {
        object.setClickListener(this.clickListener);
        object.setIconRes(this.iconRes);
        // The resource branch and the fallback both pass descriptionRes, so only bit 3 changes
        // what is bound.
        if (this.changedBits.get(3)) {
            object.setDescription(null);
        } else if (this.changedBits.get(4)) {
            object.setDescription(this.descriptionRes);
        } else {
            object.setDescription(this.descriptionRes);
        }
        // As with the description, only bit 1 leads to a null title.
        if (this.changedBits.get(1)) {
            object.setTitle(null);
        } else if (this.changedBits.get(2)) {
            object.setTitle(this.titleRes);
        } else {
            object.setTitle(this.titleRes);
        }
    }

    @Override
    public ServiceButtonModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ServiceButtonModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ServiceButtonModelViewModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public ServiceButtonModelViewModel_ descriptionRes(int descriptionRes) {
        // Selects the resource branch for the description before onMutation runs, and returns this
        // so calls can be chained.
        changedBits.set(4);
        changedBits.clear(3);
        onMutation();
        this.descriptionRes = descriptionRes;
        return this;
    }

    public ServiceButtonModelViewModel_ iconRes(int iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public ServiceButtonModelViewModel_ titleRes(int titleRes) {
        changedBits.set(2);
        changedBits.clear(1);
        onMutation();
        this.titleRes = titleRes;
        return this;
    }
}
