/*
 * Describes one full-width settings button row for an Epoxy list. A controller sets the icon,
 * title, expanded state and click listener through the setters, then adds the model. Each setter
 * calls onMutation, so a change made after the model is added is caught by the pre-bind and
 * post-bind validation. On rebind, bind with a previous model compares field by field and pushes
 * only the values that differ to the SettingsButtonModelView. equals and hashCode let the list
 * diff decide whether the row changed at all, and changedFields records which of the two title
 * forms was set last.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class SettingsButtonModelViewModel_ extends EpoxyModel<SettingsButtonModelView> implements GeneratedModel<SettingsButtonModelView> {

    /**
     * Text title. Both text setters reject null, and choosing the resource form resets it to null,
     * so at most one title form holds a non-default value.
     */
    public CharSequence title;
    // Bit 1: title given as CharSequence, bit 2: title given as int
    public final BitSet changedFields = new BitSet(5);

    /**
     * Icon resource id. It stays 0 until set and is pushed to the view on every full bind.
     */
    public int iconRes = 0;

    /**
     * String resource title. Choosing the text form resets it to 0.
     */
    public int titleRes = 0;

    /**
     * Tri-state value. null is compared null-safely and is passed to setExpandedState as is.
     */
    public Boolean expandedState = null;

    /**
     * equals, hashCode and the partial bind look only at whether this is null, not at which
     * listener it is.
     */
    public View.OnClickListener clickListener = null;

    /**
     * @param iconRes The icon's resource
     */
    public final SettingsButtonModelViewModel_ setIconRes( int iconRes) {
        // onMutation runs before the write, so the base model can flag a change made after the
        // model was added to a controller.
        onMutation();

        this.iconRes = iconRes;
        return this;
    }

    /**
     * Has the same effect as title(CharSequence) but returns nothing. It marks the text form,
     * clears the resource form and zeroes titleRes.
     */
    public final void setTitle( CharSequence title) {
        if (title == null) {
            throw new IllegalArgumentException ("title cannot be null");
        }
        changedFields.set(1);
        changedFields.clear(2);
        titleRes = 0;
        this.onMutation();
        this.title = title;
    }

    public final SettingsButtonModelViewModel_ setClickListener( View.OnClickListener clickListener) {
        onMutation();

        this.clickListener = clickListener;
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The row is built in code with no layout resource, at full width and wrap-content height,
        // which is why getDefaultLayout throws.
        SettingsButtonModelView view = new SettingsButtonModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(final SettingsButtonModelView object, EpoxyModel previousModel) {
        // With no previous model of this class there is nothing to diff, so every field goes
        // through the full bind.
        if (!(previousModel instanceof SettingsButtonModelViewModel_)) {
            bind(object);
            return;
        }
        SettingsButtonModelViewModel_ that = (SettingsButtonModelViewModel_) previousModel;
        // setClickListener runs only on a change to or from null. Two different non-null listeners
        // count as unchanged here.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
        // The comparison is null-safe: null against null counts as unchanged, while null against
        // TRUE counts as changed and pushes null to the view.
        if (expandedState != null ? !expandedState.equals(that.expandedState) : that.expandedState != null) {
            object.setExpandedState(expandedState);
        }
        if (iconRes != that.iconRes) {
            object.setIconRes(iconRes);
        }
        // If both models hold text, the title is pushed only when the text differs. If only this
        // one holds text, the text is pushed. If this one holds a resource, it is pushed only when
        // the id differs. If this one set neither form but the previous one did, titleRes, which
        // is then 0, is pushed to reset the title.
        if (changedFields.get(1)) {
            if (that.changedFields.get(1)) {
                if (title != null ? !title.equals(that.title) : that.title != null) {
                    object.setTitle(title);
                }
            } else {
                object.setTitle(title);
            }
        } else if (changedFields.get(2)) {
            if (titleRes != that.titleRes) {
                object.setTitle(titleRes);
            }
        } else if (that.changedFields.get(1) || that.changedFields.get(2)) {
            object.setTitle(titleRes);
        }
    }

    @Override
    public final void bind(SettingsButtonModelView object) {
        // A full bind pushes every field. When no title form was set, the else branch still passes
        // titleRes, which is 0.
        object.setClickListener(clickListener);
        object.setExpandedState(expandedState);
        object.setIconRes(iconRes);
        if (changedFields.get(1)) {
            object.setTitle(title);
        } else if (changedFields.get(2)) {
            object.setTitle(titleRes);
        } else {
            object.setTitle(titleRes);
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final SettingsButtonModelView object)  {
    }
    @Override
    public final void onVisibilityStateChanged(int visibilityState, final SettingsButtonModelView object)  {
    }
    @Override
    public final void unbind(final SettingsButtonModelView object)  {
        // Removes the listener so a view reused for another row holds none from this model.
        object.setClickListener((View.OnClickListener) null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns totalSpanCount unchanged and ignores position and itemCount.
        return totalSpanCount;
    }

    @Override
    public final void handlePostBind(SettingsButtonModelView object, int position) {
        // Fails if any setter ran while bind was in progress.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SettingsButtonModelView object, int position) {
        // Fails if a setter ran after addTo but before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Register this model with the controller
        super.addTo(controller);
        // Lets the two validate calls detect changes made after this point.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SettingsButtonModelViewModel_)) {
            return false;
        }
        // The base model's state must match before this class's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        SettingsButtonModelViewModel_ that = (SettingsButtonModelViewModel_) o;
        if (iconRes != that.iconRes) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if (expandedState != null ? !expandedState.equals(that.expandedState) : that.expandedState != null) {
            return false;
        }
        // Listeners are compared by presence only, matching hashCode, which adds 1 or 0 for them.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each later field is folded in with a multiplier of 31. For example, a base hash of 1 and
        // iconRes 5 give 28629151 + 5 = 28629156 before the next step.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + iconRes;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + titleRes;
        result = 31 * result + (expandedState != null ? expandedState.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Prints both title forms and the listener itself, although equals checks only whether a
        // listener is present.
        return "SettingsButtonModelViewModel_{"
                + "iconRes_Int=" + iconRes
                + ", title_CharSequence=" + title
                + ", title_Int=" + titleRes
                + ", expandedState_Boolean=" + expandedState
                + ", clickListener_OnClickListener=" + clickListener
                + "}"
                + super.toString();
    }

    @Override
    public final SettingsButtonModelViewModel_ id(long id) {
        // The id overloads return this model type, so chained setter calls keep their type.
        super.id(id);
        return this;
    }

    @Override
    public SettingsButtonModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SettingsButtonModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Chainable form with the same effect as setClickListener.
     */
    public SettingsButtonModelViewModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Chainable form with the same effect as setIconRes.
     */
    public SettingsButtonModelViewModel_ iconRes(int iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public SettingsButtonModelViewModel_ title(CharSequence title) {
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        changedFields.set(1);
        changedFields.clear(2);
        titleRes = 0;
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Chooses the resource form: it sets bit 2, clears bit 1 and drops the text, so bind uses
     * titleRes. Unlike the text form, it accepts any int, including 0.
     */
    public SettingsButtonModelViewModel_ title(@StringRes int titleRes) {
        changedFields.set(2);
        changedFields.clear(1);
        title = null;
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    /**
     * null is accepted and kept as a state distinct from FALSE.
     */
    public SettingsButtonModelViewModel_ expandedState(Boolean expandedState) {
        onMutation();
        this.expandedState = expandedState;
        return this;
    }
}
