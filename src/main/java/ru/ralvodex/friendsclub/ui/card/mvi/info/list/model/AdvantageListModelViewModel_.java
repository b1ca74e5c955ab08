/*
 * Epoxy list model for one AdvantageListModelView row, holding an advantage, a boxed expanded flag
 * and an expand click listener. Controller code fills the fields through the chained setters. bind
 * copies all three fields into the view, and the two-argument bind copies only those that differ
 * from the previously bound model. After binding, handlePostBind reads the values back from the
 * view and passes them to the view's controller in one setData call. equals and hashCode compare
 * the advantage and flag by value but the listener only by whether it is null, and Epoxy uses both
 * for diffing and for its change checks.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.ralvodex.friendsclub.domain.entities.profile.Advantage;

public class AdvantageListModelViewModel_ extends EpoxyModel<AdvantageListModelView> implements GeneratedModel<AdvantageListModelView> {
    public Advantage advantage;
    /**
     * Boxed flag, so it can be null; while it is null, handlePostBind skips the setData call.
     */
    public Boolean expanded;
    public View.OnClickListener expandedClickListener;

    @Override
    public final void handlePostBind(AdvantageListModelView object, int position) {
        AdvantageListModelView view = object;
        // Compares the model's current state with what addWithDebugValidation recorded, before any
        // values are forwarded.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Hands the view's collected values to its content once all of them are set.
        Advantage advantage = view.advantage;
        // The nested null checks let setData run only when the view holds an advantage, a flag and
        // a listener. If any one of them is null, for example expanded was never set, the view's
        // controller is not called.
        if (advantage != null) {
            Boolean expanded = view.expanded;
            if (expanded != null) {
                View.OnClickListener clickListener = view.expandedClickListener;
                if (clickListener != null) {
                    view.controller.setData(advantage, expanded, clickListener);
                }
            }
        }
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AdvantageListModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model's state at this point, and handlePreBind and
        // handlePostBind later compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdvantageListModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdvantageListModelViewModel_ that = (AdvantageListModelViewModel_) o;
        if (advantage != null ? !advantage.equals(that.advantage) : that.advantage != null) {
            return false;
        }
        if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) {
            return false;
        }
        // Listeners count only by presence, so two models with different non-null listeners are
        // equal and Epoxy sees no change between them.
        if ((expandedClickListener == null) != (that.expandedClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(AdvantageListModelView o) {
        AdvantageListModelView object = o;
        // All three values are on the view before Epoxy calls handlePostBind, which reads them
        // from there.
        object.setExpandedClickListener(expandedClickListener);
        object.setExpanded(expanded);
        object.setAdvantage(advantage);
    }

    @Override
    public final void bind(AdvantageListModelView o, EpoxyModel otherModel) {
        AdvantageListModelView object = o;
        // A previous model of another class has no matching fields to compare, so the full bind
        // runs instead.
        if (!(otherModel instanceof AdvantageListModelViewModel_)) {
            bind(object);
            return;
        }
        AdvantageListModelViewModel_ that = (AdvantageListModelViewModel_) otherModel;
        // As in equals, the listener is pushed only when its nullness differs from the previous
        // model's, for example null before and set now.
        if ((expandedClickListener == null) != (that.expandedClickListener == null)) {
            object.setExpandedClickListener(expandedClickListener);
        }
        if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) {
            object.setExpanded(expanded);
        }
        if (advantage != null ? !advantage.equals(that.advantage) : that.advantage != null) {
            object.setAdvantage(advantage);
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31, so field order matters. With super.hashCode() = 0, advantage
        // and expanded null and a listener set, the result is ((0 + 0) * 31 + 0) * 31 + 1 = 1. Int
        // overflow wraps silently.
        int result = super.hashCode() * 28629151;
        result = (result + (advantage != null ? advantage.hashCode() : 0)) * 31;
        result = (result + (expanded != null ? expanded.hashCode() : 0)) * 31;
        return result + (expandedClickListener != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        AdvantageListModelView v = new AdvantageListModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so the layout-resource path is refused with an
        // exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes the row span the whole width in a grid.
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
    public final String toString() {
        return "AdvantageListModelViewModel_{" +
                "advantage_Advantage=" + advantage +
                ", expanded_Boolean=" + expanded +
                ", expandedClickListener_OnClickListener=" + expandedClickListener +
                "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AdvantageListModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, AdvantageListModelView object) {
    }

    @Override
    public final void unbind(AdvantageListModelView object) {
        // Clearing the listener keeps a recycled view from holding the previous row's listener.
        // The advantage and flag stay on the view until the next bind overwrites them.
        object.setExpandedClickListener(null);
    }

    public AdvantageListModelViewModel_ advantage(Advantage advantage) {
        // onMutation runs before the field changes, so the base class can reject an edit to a
        // model already added to a controller. The other two setters follow the same order.
        onMutation();
        this.advantage = advantage;
        return this;
    }

    public AdvantageListModelViewModel_ expanded(Boolean expanded) {
        onMutation();
        this.expanded = expanded;
        return this;
    }

    public AdvantageListModelViewModel_ expandedClickListener(View.OnClickListener expandedClickListener) {
        onMutation();
        this.expandedClickListener = expandedClickListener;
        return this;
    }
}
