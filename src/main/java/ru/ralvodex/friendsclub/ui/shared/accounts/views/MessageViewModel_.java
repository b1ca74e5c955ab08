/*
 * Passes a notification and two click listeners to a MessageView that fills a list row. Fields are
 * set through the chaining setters before the model is added. On bind they go to the view all
 * together, or, when the previous model at that position is also of this class, only where they
 * changed. On unbind all three are set to null on the view, so a recycled view carries no handler
 * or notification from this row.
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
public class MessageViewModel_ extends EpoxyModel<MessageView> implements GeneratedModel<MessageView> {

    /**
     * Given to the view on bind and cleared on unbind; null is a valid value.
     */
    public View.OnClickListener actionClickListener;
    public View.OnClickListener deleteClickListener;
    /**
     * Null is allowed; bind and equals compare it with its own equals.
     */
    public INotification model;



    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full span count, so the row is never split across grid columns.
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        // Returns this as EpoxyModel, which hides this class's setters from a chain continued
        // after id(long).
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource exists, since buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void unbind(MessageView view) {
        view.setActionClickListener(null);
        view.setDeleteClickListener(null);
        // Nulling all three releases what this row gave the view until another model binds it.
        view.setModel(null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, MessageView view) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MessageView view) {
    }

    @Override
    public final View buildView(ViewGroup parent) {
        MessageView _view = new MessageView(parent.getContext());
        _view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return _view;
    }

    @Override
    public final void handlePostBind(MessageView view, int position) {
        // Throws when the recorded state of the model moved during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MessageView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void bind(MessageView view, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare, so every value is written.
        if (!(previousModel instanceof MessageViewModel_)) {
            view.setActionClickListener(actionClickListener);
            view.setModel(model);
            view.setDeleteClickListener(deleteClickListener);
            return;
        }

        MessageViewModel_ that = (MessageViewModel_) previousModel;

        // A listener setter runs only on a null to non-null switch or the reverse. The notification
        // is pushed to the view whenever it differs.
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
        // The base add comes before addWithDebugValidation, which records the state the bind
        // checks compare with.
        addWithDebugValidation(controller);
    }


    @Override
    public final void bind(MessageView view) {
        // Full bind: all three values are written, nulls included.
        view.setActionClickListener(actionClickListener);
        view.setModel(model);
        view.setDeleteClickListener(deleteClickListener);
    }


    @Override
    public final String toString() {
        return "MessageViewModel_{" +
                "actionClickListener_OnClickListener=" + actionClickListener +
                ", deleteClickListener_OnClickListener=" + deleteClickListener +
                ", model_INotification=" + model +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageViewModel_)) {
            return false;
        }
        // Base state, such as the id, must match before any field is compared.
        if (!super.equals(o)) return false;
        MessageViewModel_ that = (MessageViewModel_) o;
        // This is consistent with h: two models with different non-null listeners compare equal,
        // while notifications are compared with equals.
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
        // 28629151 is 31^5. Each field adds 1 or 0; equal models share the same null-ness.
        int result = super.hashCode() * 28629151;
        result = result + (actionClickListener != null ? 1 : 0);
        // With only the notification set and a base hash of 1: 28629151, times 31 gives 887503681,
        // then times 31 plus 1 overflows and wraps as int arithmetic does.
        result = 31 * result + (deleteClickListener != null ? 1 : 0);
        result = 31 * result + (model != null ? 1 : 0);
        return result;
    }


    @Override
    public final int getViewType() {
        // 0 since the model has no layout id to report.
        return 0;
    }

  public MessageViewModel_ actionClickListener(View.OnClickListener actionClickListener) {
    // onMutation lets Epoxy catch a change made after the model was added, as in the other two
    // setters.
    onMutation();
    this.actionClickListener = actionClickListener;
    return this;
  }

  public MessageViewModel_ deleteClickListener(View.OnClickListener deleteClickListener) {
    onMutation();
    this.deleteClickListener = deleteClickListener;
    return this;
  }

  public MessageViewModel_ model(INotification model) {
    onMutation();
    this.model = model;
    return this;
  }
}
