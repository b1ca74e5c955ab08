/*
 * Describes one order row for an Epoxy list. A controller sets the order data and up to four
 * listeners through the chained setters, then adds the model, and Epoxy later builds an
 * OrdersHistoryItemView in code and copies the stored values onto it. Only the order data is
 * required, and addTo throws when it was never set. Rebinding against an earlier model of the same
 * class pushes only the values that differ, and unbind removes every listener from the view so a
 * recycled view keeps no old callbacks. Epoxy's diffing uses equals and hashCode over all five
 * values to decide whether the row changed.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedIdListener;
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen;

public class OrdersHistoryItemViewModel_ extends EpoxyModel<OrdersHistoryItemView>
        implements GeneratedModel<OrdersHistoryItemView> {
    /**
     * Records which required values were assigned; only bit 0, set by model(), is ever set or
     * checked here.
     */
    public final BitSet requiredFields = new BitSet(5);

    /**
     * Null until model() is called, and model() refuses null, so once addTo succeeds this field is
     * never null.
     */
    public OrdersHistoryScreen.OrderUi model_OrderUi;


    /**
     * Each listener defaults to null and may stay null; bind passes null straight to the matching
     * view setter.
     */
    public KeyedIdListener cancelClickListener_KeyedIdListener = null;

    public KeyedClickListener itemClickListener_KeyedClickListener = null;


    public KeyedIdListener payClickListener_KeyedIdListener = null;

    public KeyedIdListener evaluateClickListener_KeyedIdListener = null;

    @Override
    public final void addTo(EpoxyController c) {
        // Base registration runs first, then the debug checks, and only after both is a model
        // without order data rejected; the message names setModel, the view setter this value
        // feeds.
        super.addTo(c);
        addWithDebugValidation(c);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setModel");
        }
    }

    /**
     * Used when there is no earlier model to compare with: every value is copied to the view, null
     * or not.
     */
    @Override
    public final void bind(OrdersHistoryItemView object) {
        object.setEvaluateClickListener(evaluateClickListener_KeyedIdListener);
        object.setItemClickListener(itemClickListener_KeyedClickListener);
        object.setModel(model_OrderUi);
        object.setCancelClickListener(cancelClickListener_KeyedIdListener);
        object.setPayClickListener(payClickListener_KeyedIdListener);
    }

    @Override
    public final void bind(OrdersHistoryItemView object, EpoxyModel baseModel) {
        // A previous model of another class can't be compared field by field, so every value is
        // set as in the full bind.
        if (!(baseModel instanceof OrdersHistoryItemViewModel_)) {
            object.setEvaluateClickListener(evaluateClickListener_KeyedIdListener);
            object.setItemClickListener(itemClickListener_KeyedClickListener);
            object.setModel(model_OrderUi);
            object.setCancelClickListener(cancelClickListener_KeyedIdListener);
            object.setPayClickListener(payClickListener_KeyedIdListener);
            return;
        }
        OrdersHistoryItemViewModel_ that = (OrdersHistoryItemViewModel_) baseModel;
        // Each value is compared with a null-safe equals and pushed only when it differs; for
        // example, if only the pay listener changed, setPayClickListener is the single setter that
        // runs.
        if (evaluateClickListener_KeyedIdListener != null
                ? !evaluateClickListener_KeyedIdListener.equals(that.evaluateClickListener_KeyedIdListener)
                : that.evaluateClickListener_KeyedIdListener != null) {
            object.setEvaluateClickListener(evaluateClickListener_KeyedIdListener);
        }
        if (itemClickListener_KeyedClickListener != null
                ? !itemClickListener_KeyedClickListener.equals(that.itemClickListener_KeyedClickListener)
                : that.itemClickListener_KeyedClickListener != null) {
            object.setItemClickListener(itemClickListener_KeyedClickListener);
        }
        if (model_OrderUi != null ? !model_OrderUi.equals(that.model_OrderUi)
                : that.model_OrderUi != null) {
            object.setModel(model_OrderUi);
        }
        if (cancelClickListener_KeyedIdListener != null
                ? !cancelClickListener_KeyedIdListener.equals(that.cancelClickListener_KeyedIdListener)
                : that.cancelClickListener_KeyedIdListener != null) {
            object.setCancelClickListener(cancelClickListener_KeyedIdListener);
        }
        if (payClickListener_KeyedIdListener != null
                ? !payClickListener_KeyedIdListener.equals(that.payClickListener_KeyedIdListener)
                : that.payClickListener_KeyedIdListener != null) {
            object.setPayClickListener(payClickListener_KeyedIdListener);
        }
    }

    @Override
    public final void handlePostBind(OrdersHistoryItemView object, int position) {
        // Fails if the model's state no longer matches what was recorded when it was added, which
        // catches a setter called on the model from inside a view setter during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, OrdersHistoryItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    /**
     * Both visibility callbacks are empty, so the view gets no visibility events through this
     * model.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, OrdersHistoryItemView object) {

    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OrdersHistoryItemView object) {

    }

    @Override
    public final void unbind(OrdersHistoryItemView object) {
        // Only the four listeners are cleared; the order data stays on the view until the next
        // bind replaces it.
        object.setCancelClickListener(null);

        object.setItemClickListener(null);

        object.setPayClickListener(null);

        object.setEvaluateClickListener(null);

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrdersHistoryItemViewModel_)) {
            return false;
        }
        // Base state must match before any field is checked; after that all five values are
        // compared, the listeners through their own equals, so a new listener that isn't equal to
        // the old one marks the model as changed.
        if (!super.equals(o)) {
            return false;
        }
        OrdersHistoryItemViewModel_ that = (OrdersHistoryItemViewModel_) o;
        if (model_OrderUi != null ? !model_OrderUi.equals(that.model_OrderUi)
                : that.model_OrderUi != null) {
            return false;
        }
        if (cancelClickListener_KeyedIdListener != null
                ? !cancelClickListener_KeyedIdListener.equals(that.cancelClickListener_KeyedIdListener)
                : that.cancelClickListener_KeyedIdListener != null) {
            return false;
        }
        if (itemClickListener_KeyedClickListener != null
                ? !itemClickListener_KeyedClickListener.equals(that.itemClickListener_KeyedClickListener)
                : that.itemClickListener_KeyedClickListener != null) {
            return false;
        }
        if (payClickListener_KeyedIdListener != null
                ? !payClickListener_KeyedIdListener.equals(that.payClickListener_KeyedIdListener)
                : that.payClickListener_KeyedIdListener != null) {
            return false;
        }
        if (evaluateClickListener_KeyedIdListener != null
                ? !evaluateClickListener_KeyedIdListener.equals(that.evaluateClickListener_KeyedIdListener)
                : that.evaluateClickListener_KeyedIdListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Nulls add 0 and int overflow wraps. With all five values null, the four steps and the
        // final add give super.hashCode() * 31^9, reduced to an int.
        result = 31 * (result + (model_OrderUi != null ? model_OrderUi.hashCode() : 0));
        result = 31 * (result + (cancelClickListener_KeyedIdListener != null ? cancelClickListener_KeyedIdListener.hashCode() : 0));
        result = 31 * (result + (itemClickListener_KeyedClickListener != null ? itemClickListener_KeyedClickListener.hashCode() : 0));
        result = 31 * (result + (payClickListener_KeyedIdListener != null ? payClickListener_KeyedIdListener.hashCode() : 0));
        return result + (evaluateClickListener_KeyedIdListener != null ? evaluateClickListener_KeyedIdListener.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "OrdersHistoryItemViewModel_{"
                + "model_OrderUi=" + model_OrderUi
                + ", cancelClickListener_KeyedIdListener=" + cancelClickListener_KeyedIdListener
                + ", itemClickListener_KeyedClickListener=" + itemClickListener_KeyedClickListener
                + ", payClickListener_KeyedIdListener=" + payClickListener_KeyedIdListener
                + ", evaluateClickListener_KeyedIdListener=" + evaluateClickListener_KeyedIdListener
                + "}" + super.toString();
    }

    /**
     * Full parent width, height from content. No layout resource is used, which is why k throws.
     */
    @Override
    public final OrdersHistoryItemView buildView(ViewGroup parent) {
        OrdersHistoryItemView v = new OrdersHistoryItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full span count makes the row fill a whole row in a grid layout.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Zero ties the view type to no layout resource and leaves the choice to Epoxy.
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final OrdersHistoryItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public OrdersHistoryItemViewModel_ model(OrdersHistoryScreen.OrderUi model) {
        // Null is rejected before any state changes; then bit 0 is marked and onMutation runs
        // before the assignment, so Epoxy can detect a change to a model it already holds.
        if (model == null) {
            throw new IllegalArgumentException("model cannot be null");
        }
        requiredFields.set(0);
        onMutation();
        this.model_OrderUi = model;
        return this;
    }

    public OrdersHistoryItemViewModel_ cancelClickListener(KeyedIdListener cancelClickListener) {
        // The optional listener setters accept null and set no required bit.
        onMutation();
        this.cancelClickListener_KeyedIdListener = cancelClickListener;
        return this;
    }

    public OrdersHistoryItemViewModel_ itemClickListener(KeyedClickListener itemClickListener) {
        onMutation();
        this.itemClickListener_KeyedClickListener = itemClickListener;
        return this;
    }

    public OrdersHistoryItemViewModel_ payClickListener(KeyedIdListener payClickListener) {
        onMutation();
        this.payClickListener_KeyedIdListener = payClickListener;
        return this;
    }

    public OrdersHistoryItemViewModel_ evaluateClickListener(KeyedIdListener evaluateClickListener) {
        onMutation();
        this.evaluateClickListener_KeyedIdListener = evaluateClickListener;
        return this;
    }

    @Override
    public OrdersHistoryItemViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OrdersHistoryItemViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
