/*
 * Describes one full-width category button row for an Epoxy list. The builder methods title and
 * clickListener record values, and bind pushes them into a GoCategoryButtonModelView that
 * buildView creates in code. title is required, and addTo throws unless it was set. equals and
 * hashCode cover the title and only whether a click listener exists, and the pre- and post-bind
 * checks use them to catch changes made after the model was added. unbind clears the listener when
 * the view is recycled.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class GoCategoryButtonModelViewModel_ extends EpoxyModel<GoCategoryButtonModelView> implements GeneratedModel<GoCategoryButtonModelView> {

    /**
     * Only bit 1 is ever set, by title; addTo reads it to enforce the required title.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public String title;
    public View.OnClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after super.addTo and the debug validation, so a model without a title
        // still throws from addTo.
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(GoCategoryButtonModelView object) {
        GoCategoryButtonModelView view = object;
        view.setClickListener(clickListener);
        // There is no bgColor field; a full bind always sets it to null.
        view.setBgColor(null);
        view.setTitle(title);
    }

    @Override
    public final void bind(GoCategoryButtonModelView object, EpoxyModel previouslyBoundModel) {
        GoCategoryButtonModelView view = object;
        // A previous model of another class gives no baseline to compare against, so every setter
        // runs, as in the single-argument bind.
        if (!(previouslyBoundModel instanceof GoCategoryButtonModelViewModel_)) {
            view.setClickListener(clickListener);
            view.setBgColor(null);
            view.setTitle(title);
            return;
        }
        GoCategoryButtonModelViewModel_ that = (GoCategoryButtonModelViewModel_) previouslyBoundModel;
        // Listeners are compared only by whether they are set. Going from null to a listener calls
        // the setter, but swapping one non-null listener for another does not.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        // Compares titles while tolerating null on either side; for example, "A" to "B" calls
        // setTitle, while "A" to "A" skips it.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title);
        }
    }

    @Override
    public final void unbind(GoCategoryButtonModelView object) {
        // Detaches the listener so a recycled view does not keep this row's click handler.
        object.setClickListener(null);
    }

    /**
     * This overload returns the base type, unlike the CharSequence and Number overloads, which
     * return this class for chaining.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row in a grid; with 2 spans, the button covers both.
        return totalSpanCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoCategoryButtonModelViewModel_)) {
            return false;
        }
        // The base model's own state must match before the fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        GoCategoryButtonModelViewModel_ that = (GoCategoryButtonModelViewModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 887503681 == 31^6
        int result = super.hashCode() * 887503681;
        // The title hash is added before the listener flag. With title null and a listener set,
        // the result is 31 times the scaled base hash plus 1, and overflow simply wraps.
        result += title != null ? title.hashCode() : 0;
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "GoCategoryButtonModelViewModel_{" +
                "bgColor_Integer=" + null +
                ", title_String=" + title +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource and any caller asking for
        // one gets this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new GoCategoryButtonModelView(parent.getContext());
        // The button is full width and its height follows its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(GoCategoryButtonModelView object, int position) {
        // Throws if the model changed while bind ran, detected by comparing the hash from when it
        // was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, GoCategoryButtonModelView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoCategoryButtonModelView object) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, GoCategoryButtonModelView object, int position) {
        // Throws if a setter changed the model after it was added but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Null is refused with IllegalArgumentException. Otherwise bit 1 is set so addTo accepts the
     * model, and onMutation runs before the field changes.
     */
    public GoCategoryButtonModelViewModel_ title(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        assignedAttributes.set(1);
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Optional: null is accepted and is handed to the view unchanged on bind.
     */
    public GoCategoryButtonModelViewModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public GoCategoryButtonModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GoCategoryButtonModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
