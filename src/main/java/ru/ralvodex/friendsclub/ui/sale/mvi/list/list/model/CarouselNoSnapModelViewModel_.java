/*
 * Describes one full-width horizontal carousel row for an Epoxy list. It builds a
 * CarouselNoSnapModelView in code, pushes padding, sizing and the nested models list into it, and
 * clears it when the row is recycled. The assignedProps bits record which settings were chosen,
 * and bind reads them to pick one padding branch and one sizing branch. addTo refuses a model
 * whose models list was never set. Setters run onMutation before changing a field, and the pre-
 * and post-bind hooks check that the state has not changed since the model was added, so a model
 * must be fully configured before it is added.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;


public class CarouselNoSnapModelViewModel_ extends EpoxyModel<CarouselNoSnapModelView> implements GeneratedModel<CarouselNoSnapModelView> {

    /**
     * One bit per setting. Within this class only models() sets a bit (bit 6). In bind, bits 3 to
     * 5 choose the padding variant and bits 1 to 2 the sizing variant.
     */
    public final BitSet assignedProps = new BitSet(7);
    /**
     * Set to -1 in the constructor and, being final, never reassigned. bind passes it to
     * setPaddingDp whenever no other padding bit is set.
     */
    public final int paddingDp;

    /**
     * Raw list handed to the nested carousel. bind and equals compare it with equals, so a new
     * list with equal contents does not count as a change.
     */
    public ArrayList models;

    public CarouselNoSnapModelViewModel_() {
        super();
        this.paddingDp = -1;
    }

    @Override
    public final void handlePostBind(CarouselNoSnapModelView object, int position) {
        // Epoxy compares the model's current state with the state recorded when it was added, and
        // throws if the bind call changed it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CarouselNoSnapModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Required property: a model added without ever calling models() fails here.
        if (!assignedProps.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid the carousel occupies the whole row.
        return totalSpanCount;
    }

    @Override
    public final boolean shouldSaveViewState() {
        // Lets Epoxy save and restore the view's state, such as the carousel's scroll position,
        // when the row is recycled and bound again.
        return true;
    }

    @Override
    public final void bind(CarouselNoSnapModelView object, EpoxyModel previousModel) {
        CarouselNoSnapModelView view = object;
        // Without a previous model of this type there is nothing to diff against, so the full bind
        // runs.
        if (!(previousModel instanceof CarouselNoSnapModelViewModel_)) {
            bind(view);
            return;
        }
        CarouselNoSnapModelViewModel_ that = (CarouselNoSnapModelViewModel_) previousModel;
        BitSet thatProps = that.assignedProps;

        // Padding is diffed only when the padding-resource bit is clear. A changed dp value is
        // reapplied. Bit 5 newly set applies a null padding. If no variant is set now but the
        // previous model had one, the default dp padding is restored.
        if (!assignedProps.get(3)) {
            if (assignedProps.get(4)) {
                if (paddingDp != that.paddingDp) {
                    view.setPaddingDp(paddingDp);
                }
            } else if (assignedProps.get(5)) {
                if (!thatProps.get(5)) {
                    view.setPadding(null);
                }
            } else if (thatProps.get(3)
                || thatProps.get(4)
                || thatProps.get(5)) {
                    view.setPaddingDp(paddingDp);
            }
        }
        if (assignedProps.get(1)) {
            if (Float.compare(0.0F, 0.0F) != 0) {
                view.setNumViewsToShowOnScreen(0.0F);
            }
        } else if (!assignedProps.get(2)
            && (thatProps.get(1) || thatProps.get(2))) {
                view.setNumViewsToShowOnScreen(0.0F);
        }
        // Null-safe comparison: previous [a, b] against current [a, b] skips setModels, while
        // previous null against current [a] calls it.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            view.setModels(this.models);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // Created in code with no attribute set. The width fills the parent and the height wraps
        // the carousel's content.
        CarouselNoSnapModelView v = new CarouselNoSnapModelView(parent.getContext(), null);
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void bind(CarouselNoSnapModelView object) {
        // Exactly one padding setter runs, chosen by the first set bit among 3, 4 and 5. With none
        // set, the last branch applies paddingDp, which holds -1.
        if (assignedProps.get(3)) {
            object.setPaddingRes(0);
        } else if (assignedProps.get(4)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedProps.get(5)) {
            object.setPadding(null);
        } else {
                object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(false);
        // Sizing also takes a single branch: bit 1, then bit 2, and otherwise the default
        // setNumViewsToShowOnScreen call.
        if (assignedProps.get(1)) {
            object.setNumViewsToShowOnScreen(0.0F);
        } else if (assignedProps.get(2)) {
            object.setInitialPrefetchItemCount(0);
        } else {
                object.setNumViewsToShowOnScreen(0.0F);
        }
        // The full bind always passes the nested list, while the diffing bind skips an equal one.
        object.setModels(models);
    }

    @Override
    public final void unbind(CarouselNoSnapModelView object) {
        // Detaches the nested controller and adapter from the recycled view
        EpoxyRecyclerView view = object;
        // Cancels a pending build, drops the controller and swaps the adapter out, recycling its
        // views.
        view.clear();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CarouselNoSnapModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CarouselNoSnapModelView object) {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof CarouselNoSnapModelViewModel_)) {
          return false;
        }
        if (!super.equals(o)) {
          return false;
        }
        CarouselNoSnapModelViewModel_ that = (CarouselNoSnapModelViewModel_) o;
        if (Float.compare(0.0F, 0.0F) != 0) {
            return false;
        }
        // Equality covers paddingDp and models plus Epoxy's base fields such as the id. The
        // assignedProps bits themselves are not compared.
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (!(models == null ? that.models == null : models.equals(that.models))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the base hash, paddingDp and the models hash. For example, a base hash of 0,
        // paddingDp -1 and null models give (0 + -1) × 961 + 0 = -961.
        int result = (super.hashCode() * -196513505 + paddingDp) * 961;
        result = result + (models == null ? 0 : models.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "CarouselNoSnapModelViewModel_{"
            + "hasFixedSize_Boolean=false"
            + ", numViewsToShowOnScreen_Float=0.0"
            + ", initialPrefetchItemCount_Int=0"
            + ", paddingRes_Int=0"
            + ", paddingDp_Int=" + paddingDp
            + ", padding_Padding=null"
            + ", models_List=" + models
            + "}"
            + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final CarouselNoSnapModelViewModel_ id(long id) {
        // Returns this typed as the subclass, so the id call can be chained with models().
        super.id(id);
        return this;
    }

    @Override
    public CarouselNoSnapModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CarouselNoSnapModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public CarouselNoSnapModelViewModel_ models(ArrayList models) {
        // Marks the required property as set. onMutation then rejects the change if the model is
        // already added to a controller.
        assignedProps.set(6);
        onMutation();
        this.models = models;
        return this;
    }
}
