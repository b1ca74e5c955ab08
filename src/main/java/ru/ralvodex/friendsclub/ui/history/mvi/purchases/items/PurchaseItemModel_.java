/*
 * Describes one purchase row for an Epoxy list and pushes its data into a PurchaseItem view. A
 * caller sets the required purchase item and optional click, evaluation-click and refresh
 * callbacks through chained setters, and each setter calls onMutation before its write. addTo then
 * registers the model with a controller and requires that the item was set. Epoxy builds the view
 * in code, binds either every field or only those that differ from a previous model, and unbind
 * clears the callbacks. equals and hashCode cover the item fully, but the callbacks only by
 * whether they are null.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PurchaseItemModel_ extends EpoxyModel<PurchaseItem> implements GeneratedModel<PurchaseItem> {
    /**
     * Bit 0 records that model(...) was called; addTo checks it.
     */
    public final BitSet setFlags = new BitSet(4);
    public PurchaseListItem model;
    public Function1<? super PurchaseListItem, Unit> clickListener = null;
    public Function1<? super PurchaseListItem, Unit> evaluationClickListener = null;
    public Function0<Unit> refreshListener = null;

    public PurchaseItemModel_() {
    }

    /**
     * Null is rejected before onMutation or any write, so a failed call leaves both the flag and
     * the field as they were.
     */
    public PurchaseItemModel_ model(PurchaseListItem model) {
        if (model == null) {
            throw new IllegalArgumentException("model cannot be null");
        }
        setFlags.set(0);
        onMutation();
        this.model = model;
        return this;
    }

    public PurchaseItemModel_ clickListener(Function1<? super PurchaseListItem, Unit> clickListener) {
        // onMutation runs before the write so Epoxy can reject a change to a model already added
        // to a controller.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public PurchaseItemModel_ evaluationClickListener(Function1<? super PurchaseListItem, Unit> evaluationClickListener) {
        onMutation();
        this.evaluationClickListener = evaluationClickListener;
        return this;
    }

    public PurchaseItemModel_ refreshListener(Function0<Unit> refreshListener) {
        onMutation();
        this.refreshListener = refreshListener;
        return this;
    }

    @java.lang.Override
    public PurchaseItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @java.lang.Override
    public final void bind(PurchaseItem object) {
        object.setClickListener(clickListener);
        object.setRefreshListener(refreshListener);
        object.setModel(model);
        object.setEvaluationClickListener(evaluationClickListener);
    }

    @java.lang.Override
    public final void bind(PurchaseItem object, EpoxyModel otherModel) {
        if (!(otherModel instanceof PurchaseItemModel_)) {
            bind(object);
            return;
        }
        PurchaseItemModel_ that = (PurchaseItemModel_) otherModel;
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
        if ((refreshListener == null) != (that.refreshListener == null)) {
            object.setRefreshListener(refreshListener);
        }
        if (model != null ? !model.equals(that.model) : that.model != null) {
            object.setModel(model);
        }
        if ((evaluationClickListener == null) != (that.evaluationClickListener == null)) {
            object.setEvaluationClickListener(evaluationClickListener);
        }
    }

    @java.lang.Override
    public final void unbind(PurchaseItem object) {
        object.setClickListener(null);
        object.setEvaluationClickListener(null);
        object.setRefreshListener(null);
    }

    @java.lang.Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PurchaseItem object) {
    }

    @java.lang.Override
    public final void onVisibilityStateChanged(int visibilityState, PurchaseItem object) {
    }

    @java.lang.Override
    public final void handlePostBind(PurchaseItem object, int position) {
        // Epoxy compares the current hashCode with the one recorded in addWithDebugValidation, so
        // a field changed inside bind is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @java.lang.Override
    public final void handlePreBind(EpoxyViewHolder holder, PurchaseItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @java.lang.Override
    public final int getDefaultLayout() {
        // There is no layout resource; buildView creates the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @java.lang.Override
    public final View buildView(ViewGroup parent) {
        // The row fills the parent's width and wraps its height to the content.
        PurchaseItem view = new PurchaseItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @java.lang.Override
    public final void addTo(EpoxyController controller) {
        // super.addTo runs first, so the model is already registered by the time a missing item
        // makes this throw.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModel");
        }
    }

    @java.lang.Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseItemModel_)) return false;
        if (!super.equals(o)) return false;
        PurchaseItemModel_ that = (PurchaseItemModel_) o;
        if ((this.model != null ? !this.model.equals(that.model) : that.model != null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((evaluationClickListener == null) != (that.evaluationClickListener == null)) {
            return false;
        }
        if ((refreshListener == null) != (that.refreshListener == null)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        // Mixes the base hash with the item's hash, then folds in 1 or 0 for each callback.
        // Example with a base of 0, an item hash of 5, click and refresh set and no evaluation
        // callback: 5, then 31*5+1=156, then 31*156+0=4836, then 31*4836+1=149917.
        int result = super.hashCode() * 28629151;
        result += (model != null ? model.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (evaluationClickListener != null ? 1 : 0);
        result = 31 * result + (refreshListener != null ? 1 : 0);
        return result;
    }

    @java.lang.Override
    public final String toString() {
        // Only the item is printed; the callbacks are left out.
        return "PurchaseItemModel_{" +
                "model_PurchaseListItem=" + model +
                "}" + super.toString();
    }

    @Override
    public final int getViewType() {
        // Returns 0 rather than a layout id, since getDefaultLayout has none to give.
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes every span, so the row spans the full width of a grid.
        return totalSpanCount;
    }
}
