/*
 * Describes one full-width list row showing an optional icon and a line of text, with an optional
 * click listener, and copies them onto an AccountDetailsModelView. Callers set values with the
 * chained setters and then add the model to a controller. The list builds the view in code and
 * binds it in full, or, given a previous model of the same type, only the fields that differ. The
 * hash recorded at add time is checked around each bind, and unbind detaches the click listener
 * from the recycled view.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list.model;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class AccountDetailsModelViewModel_ extends EpoxyModel<AccountDetailsModelView> implements GeneratedModel<AccountDetailsModelView> {
    public View.OnClickListener clickListener;
    /**
     * A boxed icon value so that null can mean no icon; it is passed to the view as is, null
     * included.
     */
    public Integer icon;
    /**
     * The text holder is resolved with the view's Context at bind time; its setter refills the
     * holder rather than replacing it.
     */
    public StringAttributeData text = new StringAttributeData();

    /**
     * Starts with no icon; the click listener also starts as null by Java field defaults.
     */
    public AccountDetailsModelViewModel_() {
        this.icon = null;
    }

    @Override
    public final void handlePostBind(AccountDetailsModelView object, int position) {
        // Fails if the model's hash changed while the view setters ran during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AccountDetailsModelView object, int position) {
        // Fails if the model changed after it was added but before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Stores the state that the two bind-time checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AccountDetailsModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AccountDetailsModelViewModel_ that = (AccountDetailsModelViewModel_) o;
        // Icon and text are compared by value; the listener is compared only by whether it is
        // present.
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final void bind(AccountDetailsModelView o, EpoxyModel previousModel) {
        AccountDetailsModelView object = o;
        if (!(previousModel instanceof AccountDetailsModelViewModel_)) {
            bind(object);
            return;
        }
        AccountDetailsModelViewModel_ that = (AccountDetailsModelViewModel_) previousModel;
        if (icon != null ? !icon.equals(that.icon)
                : that.icon != null) {
            object.setIcon(icon);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            // Only a change between null and non-null reaches the view; swapping one listener for
            // another is not pushed here.
            object.setClickListener(clickListener);
        }
        if (text != null ? !text.equals(that.text)
                : that.text != null) {
            object.setText(text.toString(object.getContext()));
        }
    }

    @Override
    public final void bind(AccountDetailsModelView o) {
        AccountDetailsModelView object = o;
        object.setIcon(icon);
        object.setClickListener(clickListener);
        object.setText(text.toString(object.getContext()));
    }

    /**
     * Folds the icon, the text and a 0 or 1 for the listener into the base hash, matching the
     * fields that equals tests.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new AccountDetailsModelView(parent.getContext());
        // Full width, content height, with margin-capable layout params.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is made in code, so there is no layout id and any call fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the whole row, for example all 4 spans of a 4-span grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AccountDetailsModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, AccountDetailsModelView object) {
    }

    @Override
    public final void unbind(AccountDetailsModelView object) {
        // Detaches the listener so that the recycled view does not keep calling this model's
        // handler.
        object.setClickListener(null);
    }

    /**
     * The id overloads return this type to keep chained calls typed.
     */
    @Override
    public final AccountDetailsModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AccountDetailsModelViewModel_{"
                + "icon_Integer=" + icon
                + ", "
                + "text_StringAttributeData=" + text
                + ", "
                + "clickListener_OnClickListener=" + clickListener
                + "}"
                + super.toString();
    }

    @Override
    public AccountDetailsModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AccountDetailsModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public AccountDetailsModelViewModel_ clickListener(View.OnClickListener clickListener) {
        // The mutation check comes first, so a model already in a controller is rejected before
        // the field changes.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public AccountDetailsModelViewModel_ icon(Integer icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    public AccountDetailsModelViewModel_ text(CharSequence text) {
        onMutation();
        this.text.setValue(text);
        return this;
    }
}
