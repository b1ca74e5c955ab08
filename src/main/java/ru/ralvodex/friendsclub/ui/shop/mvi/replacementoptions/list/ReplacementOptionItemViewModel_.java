/*
 * Describes one replacement option row for an Epoxy list. A controller sets a name, a checked flag
 * and a click listener, adds the model, and Epoxy builds a ReplacementOptionItemView in code and
 * copies those values onto it. The click listener is the one required value: clickListener()
 * refuses null and addTo throws when it was never set. Rebinding against an earlier model of the
 * same class pushes only the values that differ, and equals and hashCode over the three values
 * drive Epoxy's change detection.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.list;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class ReplacementOptionItemViewModel_ extends EpoxyModel<ReplacementOptionItemView>
        implements GeneratedModel<ReplacementOptionItemView> {
    /**
     * Flags for required values; only bit 2, set by clickListener(), is set or checked.
     */
    public final BitSet requiredFields = new BitSet(3);

    /**
     * The name and the checked flag are optional and default to null and false.
     */
    public String name_String = null;

    public boolean checkedLayout_boolean = false;

    public KeyedClickListener clickListener_KeyedClickListener;

    @Override
    public final void addTo(EpoxyController c) {
        // Base registration and the debug checks run before the required listener is checked.
        super.addTo(c);
        addWithDebugValidation(c);
        if (!requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for setClickListener");
        }
    }

    @Override
    public final void bind(ReplacementOptionItemView object) {
        object.setName(name_String);
        object.setCheckedLayout(checkedLayout_boolean);
        object.setClickListener(clickListener_KeyedClickListener);
    }

    @Override
    public final void bind(ReplacementOptionItemView object, EpoxyModel baseModel) {
        // With no same-class model to compare against, all three values are set, just as in the
        // full bind.
        if (!(baseModel instanceof ReplacementOptionItemViewModel_)) {
            object.setName(name_String);
            object.setCheckedLayout(checkedLayout_boolean);
            object.setClickListener(clickListener_KeyedClickListener);
            return;
        }
        ReplacementOptionItemViewModel_ that = (ReplacementOptionItemViewModel_) baseModel;
        // The name uses a null-safe equals, the flag a plain comparison and the listener its own
        // equals; toggling only checkedLayout from false to true calls setCheckedLayout(true) and
        // nothing else.
        if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
            object.setName(name_String);
        }
        if (checkedLayout_boolean != that.checkedLayout_boolean) {
            object.setCheckedLayout(checkedLayout_boolean);
        }
        if (clickListener_KeyedClickListener != null
                ? !clickListener_KeyedClickListener.equals(that.clickListener_KeyedClickListener)
                : that.clickListener_KeyedClickListener != null) {
            object.setClickListener(clickListener_KeyedClickListener);
        }
    }

    @Override
    public final void handlePostBind(ReplacementOptionItemView object, int position) {
        // Fails if the model was changed while its values were being copied onto the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ReplacementOptionItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void onVisibilityStateChanged(int visibilityState, ReplacementOptionItemView object) {

    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ReplacementOptionItemView object) {

    }

    @Override
    public final void unbind(ReplacementOptionItemView object) {
        object.setOnClickListener(null);

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReplacementOptionItemViewModel_)) {
            return false;
        }
        // The base state, the name text, the flag and the listener must all match for two models
        // to count as equal.
        if (!super.equals(o)) {
            return false;
        }
        ReplacementOptionItemViewModel_ that = (ReplacementOptionItemViewModel_) o;
        if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
            return false;
        }
        if (checkedLayout_boolean != that.checkedLayout_boolean) {
            return false;
        }
        if (clickListener_KeyedClickListener != null
                ? !clickListener_KeyedClickListener.equals(that.clickListener_KeyedClickListener)
                : that.clickListener_KeyedClickListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Worked case: with the name null, the flag true and the listener null, h*31^5 becomes
        // h*31^6, then h*31^7 + 31, and the final add leaves that unchanged, all in wrapping int
        // arithmetic.
        result = 31 * (result + (name_String != null ? name_String.hashCode() : 0));
        result = 31 * (result + (checkedLayout_boolean ? 1 : 0));
        return result + (clickListener_KeyedClickListener != null ? clickListener_KeyedClickListener.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ReplacementOptionItemViewModel_{"
                + "name_String=" + name_String
                + ", checkedLayout_Boolean=" + checkedLayout_boolean
                + ", clickListener_KeyedClickListener=" + clickListener_KeyedClickListener
                + "}" + super.toString();
    }

    @Override
    public final ReplacementOptionItemView buildView(ViewGroup parent) {
        // The row is built in code from the parent's context, at full parent width with height
        // taken from its content; no layout resource is inflated.
        ReplacementOptionItemView v = new ReplacementOptionItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        // This model has no layout id, so any request for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row takes every span, so in a grid layout it fills its whole row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Zero ties the view type to no layout resource and leaves the choice to Epoxy.
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final ReplacementOptionItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public ReplacementOptionItemViewModel_ name(String name) {
        onMutation();
        this.name_String = name;
        return this;
    }

    public ReplacementOptionItemViewModel_ checkedLayout(boolean checkedLayout) {
        onMutation();
        this.checkedLayout_boolean = checkedLayout;
        return this;
    }

    public ReplacementOptionItemViewModel_ clickListener(KeyedClickListener clickListener) {
        // Null is refused before any state changes; then bit 2 is marked and onMutation runs
        // before the assignment.
        if (clickListener == null) {
            throw new IllegalArgumentException("clickListener cannot be null");
        }
        requiredFields.set(2);
        onMutation();
        this.clickListener_KeyedClickListener = clickListener;
        return this;
    }

    @Override
    public ReplacementOptionItemViewModel_ id(CharSequence key) {
        // Returns this concrete type so that chained setter calls keep their type.
        super.id(key);
        return this;
    }

    @Override
    public ReplacementOptionItemViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
