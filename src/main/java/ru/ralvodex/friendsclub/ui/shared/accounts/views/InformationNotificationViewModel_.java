/*
 * Feeds one notification and two click listeners into an InformationNotificationView for a
 * full-width list row. The chaining setters fill the fields before the model is added to a
 * controller. bind then writes them to the view, either all three or, when a previous model of
 * this class held the view, only those that changed. unbind clears all three, so a recycled view
 * holds nothing from this row until its next bind.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import ru.ralvodex.friendsclub.domain.entities.notifications.INotification;

/**
 * Both listeners are compared only by whether they are null, never by value; the notification is compared with equals.
 */
public class InformationNotificationViewModel_ extends EpoxyModel<InformationNotificationView> implements GeneratedModel<InformationNotificationView> {

    /**
     * Passed to the view as is on bind and replaced with null on unbind; may be null.
     */
    public View.OnClickListener actionClickListener;
    public View.OnClickListener deleteClickListener;
    /**
     * Its equals decides whether a rebind calls setModel again, but hashCode sees only whether it
     * is null.
     */
    public INotification model;



    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        // Returns this typed only as EpoxyModel, so setters of this class can't be chained after
        // id(long).
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void unbind(InformationNotificationView view) {
        view.setActionClickListener(null);
        view.setDeleteClickListener(null);
        // Setting all three to null drops the references this row gave the view.
        view.setModel(null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, InformationNotificationView view) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InformationNotificationView view) {
    }

    @Override
    public final View buildView(ViewGroup parent) {
        InformationNotificationView _view = new InformationNotificationView(parent.getContext());
        _view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return _view;
    }

    @Override
    public final void handlePostBind(InformationNotificationView view, int position) {
        // Throws if the recorded state of the model changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, InformationNotificationView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void bind(InformationNotificationView view, EpoxyModel previousModel) {
        // A previous model of a different class gives nothing to compare, so all three values are
        // written.
        if (!(previousModel instanceof InformationNotificationViewModel_)) {
            view.setActionClickListener(actionClickListener);
            view.setModel(model);
            view.setDeleteClickListener(deleteClickListener);
            return;
        }

        InformationNotificationViewModel_ that = (InformationNotificationViewModel_) previousModel;

        // A listener setter runs only when the field switches between null and non-null. Swapping one
        // non-null listener for another leaves the view's current one in place. The notification is
        // set again whenever it differs from the previous one.
        if ((actionClickListener == null) != (that.actionClickListener == null)) {
            view.setActionClickListener(actionClickListener);
        }
        if (model != null ? !model.equals(that.model) : that.model != null) {
            view.setModel(model);
        }
        if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
            view.setDeleteClickListener(deleteClickListener);
        }
    }


    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base add comes first, then addWithDebugValidation records the state the pre- and
        // post-bind checks compare with.
        addWithDebugValidation(controller);
    }


    @Override
    public final void bind(InformationNotificationView view) {
        // Writes all three values, nulls included, without comparing to anything.
        view.setActionClickListener(actionClickListener);
        view.setModel(model);
        view.setDeleteClickListener(deleteClickListener);
    }


    @Override
    public final String toString() {
        return "InformationNotificationViewModel_{" +
                "actionClickListener_OnClickListener=" + actionClickListener +
                ", deleteClickListener_OnClickListener=" + deleteClickListener +
                ", model_INotification=" + model +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InformationNotificationViewModel_)) {
            return false;
        }
        // Base state such as the id must match before the fields are checked.
        if (!super.equals(o)) return false;
        InformationNotificationViewModel_ that = (InformationNotificationViewModel_) o;
        // This matches h: listeners count by null-ness only, while notifications are compared
        // with equals.
        if ((actionClickListener == null) != (that.actionClickListener == null)) {
            return false;
        }
        if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
            return false;
        }
        if (model != null ? !model.equals(that.model) : that.model != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5. Each field then adds 1 or 0, which keeps the hash consistent with
        // equals, since equal models share the same null-ness.
        int result = super.hashCode() * 28629151;
        result = result + (actionClickListener != null ? 1 : 0);
        // With all three set and a base hash of 2: 57258302 + 1 = 57258303, then 31 times 57258303
        // + 1 = 1775007394, and the last step overflows and wraps as int arithmetic does.
        result = 31 * result + (deleteClickListener != null ? 1 : 0);
        result = 31 * result + (model != null ? 1 : 0);
        return result;
    }


    @Override
    public final int getViewType() {
        // Zero here, since the model has no layout id to supply.
        return 0;
    }

  public InformationNotificationViewModel_ actionClickListener(View.OnClickListener actionClickListener) {
    // onMutation lets Epoxy catch a change made after the model was added; the same holds for the
    // other setters.
    onMutation();
    this.actionClickListener = actionClickListener;
    return this;
  }

  public InformationNotificationViewModel_ deleteClickListener(View.OnClickListener deleteClickListener) {
    onMutation();
    this.deleteClickListener = deleteClickListener;
    return this;
  }

  public InformationNotificationViewModel_ model(INotification model) {
    onMutation();
    // Null is accepted, and bind then passes setModel(null) to the view.
    this.model = model;
    return this;
  }
}
