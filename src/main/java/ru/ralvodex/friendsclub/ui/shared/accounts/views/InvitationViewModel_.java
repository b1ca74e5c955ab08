/*
 * Binds a Progressable and three optional click listeners to an InvitationView row that spans the
 * full width. model(Progressable) is the only required setter: it sets bit 0 of setFlags, and
 * addTo throws if that bit is still clear. bind writes all four values, or, given a previous model
 * of this class, only those that changed, with listeners judged by presence and the model by
 * equals. unbind clears the listeners but leaves the model on the view.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable;

public class InvitationViewModel_ extends EpoxyModel<InvitationView> implements GeneratedModel<InvitationView> {

    /**
     * Bit 0 is set by model(Progressable) and read by addTo.
     */
    public final BitSet setFlags = new BitSet(4);
    /**
     * Listeners default to null, need no flag, and count in equals and hashCode only by whether
     * they are set.
     */
    public View.OnClickListener actionClickListener = null;
    public View.OnClickListener markClickListener = null;
    public View.OnClickListener deleteClickListener = null;
    /**
     * Compared with equals and hashed with its own hashCode, unlike the listeners.
     */
    public Progressable model;



    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        // Typed as EpoxyModel on return, so this class's setters can't follow in the same chain.
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void unbind(InvitationView view) {
        view.setActionClickListener(null);
        view.setMarkClickListener(null);
        // Only the listeners are nulled; setModel is not called here, so the view keeps the last
        // Progressable until the next bind.
        view.setDeleteClickListener(null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, InvitationView view) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InvitationView view) {
    }

    @Override
    public final View buildView(ViewGroup parent) {
        InvitationView _view = new InvitationView(parent.getContext());
        _view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return _view;
    }

    @Override
    public final void handlePostBind(InvitationView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, InvitationView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    public final InvitationViewModel_ model(Progressable model) {
        // The flag is set first and regardless of the value, so even model(null) satisfies the
        // check in addTo.
        this.setFlags.set(0);
        // onMutation lets Epoxy catch changes made after the model is added; every setter here
        // calls it.
        super.onMutation();
        this.model = model;
        return this;
    }


    public final InvitationViewModel_ actionClickListener(View.OnClickListener actionClickListener) {
        super.onMutation();
        this.actionClickListener = actionClickListener;
        return this;
    }

    public final InvitationViewModel_ markClickListener(View.OnClickListener markClickListener) {
        super.onMutation();
        this.markClickListener = markClickListener;
        return this;
    }

    public final InvitationViewModel_ deleteClickListener(View.OnClickListener deleteClickListener) {
        super.onMutation();
        this.deleteClickListener = deleteClickListener;
        return this;
    }

    @Override
    public final InvitationViewModel_ id(CharSequence key) {
        // Narrows the return type so setters can follow; the base class turns the key into the id.
        super.id(key);
        return this;
    }


    @Override
    public final void bind(InvitationView view, EpoxyModel previousModel) {
        // Without a comparable previous model, all four values are written in the same order as
        // bind(view).
        if (!(previousModel instanceof InvitationViewModel_)) {
            view.setMarkClickListener(markClickListener);
            view.setModel(model);
            view.setActionClickListener(actionClickListener);
            view.setDeleteClickListener(deleteClickListener);
            return;
        }

        InvitationViewModel_ that = (InvitationViewModel_) previousModel;

        // Listener setters run only when a listener appears or disappears; the model's setter runs
        // when equals says it differs.
        if ((markClickListener == null) != (that.markClickListener == null)) {
            view.setMarkClickListener(markClickListener);
        }
        if ((model != null ? !model.equals(that.model) : that.model != null)) {
            view.setModel(model);
        }
        if ((actionClickListener == null) != (that.actionClickListener == null)) {
            view.setActionClickListener(actionClickListener);
        }
        if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
            view.setDeleteClickListener(deleteClickListener);
        }
    }


    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is registered; model(null) passes, but never calling
        // model(Progressable) throws here.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModel");
        }
    }


    @Override
    public final void bind(InvitationView view) {
        view.setMarkClickListener(markClickListener);
        view.setModel(model);
        view.setActionClickListener(actionClickListener);
        view.setDeleteClickListener(deleteClickListener);
    }


    @Override
    public final String toString() {
        return "InvitationViewModel_{" +
                "model_Progressable=" + model +
                ", actionClickListener_OnClickListener=" + actionClickListener +
                ", markClickListener_OnClickListener=" + markClickListener +
                ", deleteClickListener_OnClickListener=" + deleteClickListener +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvitationViewModel_)) {
            return false;
        }
        if (!super.equals(o)) return false;
        InvitationViewModel_ that = (InvitationViewModel_) o;
        if ((model != null ? !model.equals(that.model) : that.model != null)) {
            return false;
        }
        if ((actionClickListener == null) != (that.actionClickListener == null)) {
            return false;
        }
        if ((markClickListener == null) != (that.markClickListener == null)) {
            return false;
        }
        if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // For a base hash of 1, a model hash of 5 and only markClickListener set: 28629151 + 5 =
        // 28629156, times 31 plus 0 gives 887503836, and the next step, times 31 plus 1, overflows
        // and wraps as int arithmetic does.
        result = result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (actionClickListener != null ? 1 : 0);
        result = 31 * result + (markClickListener != null ? 1 : 0);
        result = 31 * result + (deleteClickListener != null ? 1 : 0);
        return result;
    }


    @Override
    public final int getViewType() {
        // 0 because the view is built in code rather than from a layout id.
        return 0;
    }
}
