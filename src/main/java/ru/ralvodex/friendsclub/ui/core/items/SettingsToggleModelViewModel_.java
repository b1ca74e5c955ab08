/*
 * Describes a full-width settings row with a toggle, an optional icon and a title given either as
 * text or as a string resource. A controller sets the fields through the chainable setters, each
 * of which calls onMutation, then adds the model. On rebind, bind with a previous model pushes
 * only the changed values to the SettingsToggleModelView. changedFields records which title form
 * was set last, so bind can choose between setTitle(CharSequence) and setTitle(int). Both bind
 * methods attach the checked-change listener last, and unbind removes it.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import android.widget.CompoundButton;

import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class SettingsToggleModelViewModel_ extends EpoxyModel<SettingsToggleModelView> implements GeneratedModel<SettingsToggleModelView> {

    /**
     * Text title. Unlike the button model, title(CharSequence) here accepts null.
     */
    public CharSequence title;
    // Bit 1: title given as CharSequence, bit 2: title given as int
    public final BitSet changedFields = new BitSet(5);

    /**
     * Boxed so that null can stand for no icon. null is compared null-safely and passed to
     * setIconRes as is.
     */
    public Integer iconRes = null;

    /**
     * String resource title. Choosing the text form resets it to 0.
     */
    public int titleRes = 0;

    public boolean checked = false;

    /**
     * equals, hashCode and the partial bind compare this by presence only.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = null;

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        SettingsToggleModelView view = new SettingsToggleModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(final SettingsToggleModelView object, EpoxyModel previousModel) {
        // With no previous model of this class there is nothing to diff, so every field is pushed.
        if (!(previousModel instanceof SettingsToggleModelViewModel_)) {
            bind(object);
            return;
        }
        SettingsToggleModelViewModel_ that = (SettingsToggleModelViewModel_) previousModel;
        if (checked != that.checked) {
            object.setChecked(checked);
        }
        // The comparison is null-safe. For example, null against 5 counts as changed and passes
        // null to setIconRes.
        if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
            object.setIconRes(iconRes);
        }
        // Follows the same title rule as the full bind but pushes only when the chosen form or its
        // value differs. If neither form is set here but the previous model set one, titleRes,
        // which is then 0, is pushed to reset the title.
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
        // A new non-null listener that replaces another non-null one is not pushed. Only a change
        // to or from null is pushed.
        if ((checkedChangeListener == null) != (that.checkedChangeListener == null)) {
            object.setCheckedChangeListener(checkedChangeListener);
        }
    }

    @Override
    public final void bind(SettingsToggleModelView object) {
        // The checked state is applied before the listener is attached at the end of this method.
        object.setChecked(checked);
        object.setIconRes(iconRes);
        if (changedFields.get(1)) {
            object.setTitle(title);
        } else if (changedFields.get(2)) {
            object.setTitle(titleRes);
        } else {
            // Neither title form was set, so titleRes, which is 0, is passed.
            object.setTitle(titleRes);
        }
        object.setCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final SettingsToggleModelView object)  {
    }
    @Override
    public final void onVisibilityStateChanged(int visibilityState, final SettingsToggleModelView object)  {
    }
    @Override
    public final void unbind(final SettingsToggleModelView object)  {
        // Detaches the listener so the view holds none while it is unbound.
        object.setCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void handlePostBind(SettingsToggleModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SettingsToggleModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Register this model with the controller
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SettingsToggleModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SettingsToggleModelViewModel_ that = (SettingsToggleModelViewModel_) o;
        // iconRes is compared with equals because == on two Integer objects compares identity.
        if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        if ((checkedChangeListener == null) != (that.checkedChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the base model's hash. A null iconRes contributes 0, and checked contributes
        // 1 or 0 further down.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (iconRes != null ? iconRes.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + titleRes;
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (checkedChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "SettingsToggleModelViewModel_{"
                + "iconRes_Integer=" + iconRes
                + ", title_CharSequence=" + title
                + ", title_Int=" + titleRes
                + ", checked_Boolean=" + checked
                + ", checkedChangeListener_OnCheckedChangeListener=" + checkedChangeListener
                + "}"
                + super.toString();
    }

    @Override
    public final SettingsToggleModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingsToggleModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SettingsToggleModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Each chainable setter below calls onMutation before writing its field.
     */
    public SettingsToggleModelViewModel_ checked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    public SettingsToggleModelViewModel_ checkedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        onMutation();
        this.checkedChangeListener = checkedChangeListener;
        return this;
    }

    public SettingsToggleModelViewModel_ iconRes(Integer iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    /**
     * Chooses the text form: it sets bit 1, clears bit 2 and zeroes titleRes. A null title is
     * stored as is.
     */
    public SettingsToggleModelViewModel_ title(CharSequence title) {
        changedFields.set(1);
        changedFields.clear(2);
        titleRes = 0;
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Chooses the resource form: it sets bit 2, clears bit 1 and drops the text.
     */
    public SettingsToggleModelViewModel_ title(@StringRes int titleRes) {
        changedFields.set(2);
        changedFields.clear(1);
        title = null;
        onMutation();
        this.titleRes = titleRes;
        return this;
    }
}
