/*
 * Feeds a single boolean to a NotificationHeaderView for a full-width header row. header(boolean)
 * stores the value before the model is added. bind writes it to the view either always or, given a
 * previous model of this class, only when it flipped. equals and hashCode include it, so a flip
 * counts as a change.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class NotificationHeaderViewModel_ extends EpoxyModel<NotificationHeaderView> implements GeneratedModel<NotificationHeaderView> {

    /**
     * Defaults to false if header(boolean) is never called; addTo does not require it.
     */
    public boolean model;



    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        // Returned as EpoxyModel, so header(boolean) can't be chained after id(long).
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Nothing is cleared on unbind; the view keeps the last boolean until the next bind writes
     * one.
     */
    @Override
    public final void unbind(NotificationHeaderView view) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, NotificationHeaderView view) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NotificationHeaderView view) {
    }

    @Override
    public final View buildView(ViewGroup parent) {
        NotificationHeaderView _view = new NotificationHeaderView(parent.getContext());
        _view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return _view;
    }

    @Override
    public final void handlePostBind(NotificationHeaderView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, NotificationHeaderView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void bind(NotificationHeaderView view, EpoxyModel previousModel) {
        // With no previous model of this class to compare, the value is written unconditionally.
        if (!(previousModel instanceof NotificationHeaderViewModel_)) {
            view.setModel(model);
            return;
        }

        NotificationHeaderViewModel_ that = (NotificationHeaderViewModel_) previousModel;

        // Plain boolean comparison; e.g. false before and true now calls setModel(true), while
        // false both times skips it.
        if (model != that.model) {
            view.setModel(model);
        }
    }


    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation runs after the base add and records the state checked by
        // handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
    }


    @Override
    public final void bind(NotificationHeaderView view) {
        view.setModel(model);
    }


    @Override
    public final String toString() {
        return "NotificationHeaderViewModel_{" +
                "model_Boolean=" + model +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationHeaderViewModel_)) {
            return false;
        }
        if (!super.equals(o)) return false;
        NotificationHeaderViewModel_ that = (NotificationHeaderViewModel_) o;
        if (model != that.model) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // true adds 1 and false adds 0; e.g. a base hash of 3 gives 85887453, or 85887454 when the
        // flag is set.
        result = result + (model ? 1 : 0);
        return result;
    }


    @Override
    public final int getViewType() {
        return 0;
    }

  /**
   * It writes the model field, which bind passes to setModel.
   */
  public NotificationHeaderViewModel_ header(boolean model) {
    // onMutation lets Epoxy catch a change made after the model was added.
    onMutation();
    this.model = model;
    return this;
  }
}
