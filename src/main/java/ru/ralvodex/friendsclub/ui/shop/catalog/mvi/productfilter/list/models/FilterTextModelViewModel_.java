/*
 * Describes one text filter row for an Epoxy list, with a title, a content string, an optional
 * clear button and two optional click listeners. Setters record the required title in bit 0 and
 * the required content in bit 2 of setterFlags, and addTo checks both. Epoxy's bind overloads push
 * the properties into the view, and the diffing overload sends only the ones that changed.
 * handlePostBind then reads the view's own clear-button state to set the icon, clickability and
 * click handlers, so it depends on bind having run first. unbind clears both listeners on the
 * view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.productfilter.focus.FilterTextClickListener;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewFilterTextModelBinding;

public class FilterTextModelViewModel_ extends EpoxyModel<FilterTextModelView> implements GeneratedModel<FilterTextModelView> {
    public String content_String;
    /**
     * Defaults to null, so the row can be added with no item listener.
     */
    public KeyedClickListener itemClickListener_KeyedClickListener = null;
    public String title_String;
    public KeyedClickListener clearButtonClickListener_KeyedClickListener = null;
    /**
     * Defaults to hidden. It is not a required property, so addTo does not check it.
     */
    public boolean clearButtonVisible_Boolean = false;
    public final BitSet setterFlags = new BitSet(5);

    @Override
    public final void handlePostBind(FilterTextModelView object, int position) {
        FilterTextModelView view = object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ViewFilterTextModelBinding binding = view.binding;
        // drawable resources for the clear button state
        int icon = view.clearButtonVisible ? 2131231419 : 2131231398;
        binding.clearButton.setImageResource(icon);
        boolean clearable = view.clearButtonVisible;
        // When the button is hidden, it becomes neither clickable nor focusable and its click
        // listener is set to null, so taps on it do nothing.
        FilterTextClickListener clearListener = clearable ? new FilterTextClickListener(view, 0) : null;
        View clearButton = binding.clearButton;
        clearButton.setClickable(clearable);
        clearButton.setFocusable(view.clearButtonVisible);
        clearButton.setOnClickListener(clearListener);
        // A new listener object is attached to the whole row on every post-bind, replacing any row
        // listener set before.
        view.setOnClickListener(new FilterTextClickListener(view, 1));
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, FilterTextModelView object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Only content and title are required. The listeners and clearButtonVisible fall back to
        // their field defaults when they were never set.
        if (!this.setterFlags.get(2)) {
            throw new IllegalStateException("A value is required for setContent");
        } else if (!this.setterFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, FilterTextModelView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FilterTextModelView object) {
    }

    @Override
    public final void unbind(FilterTextModelView object) {
        FilterTextModelView view = object;
        // Both listeners are cleared so a recycled row does not call back into the model it showed
        // before.
        view.setItemClickListener((KeyedClickListener)null);
        view.setClearButtonClickListener((KeyedClickListener)null);
    }

    @Override
    public final String toString() {
        return "FilterTextModelViewModel_{title_String=" + this.title_String + ", clearButtonVisible_Boolean=" + this.clearButtonVisible_Boolean + ", content_String=" + this.content_String + ", itemClickListener_OnClickListener=" + this.itemClickListener_KeyedClickListener + ", clearButtonClickListener_OnClickListener=" + this.clearButtonClickListener_KeyedClickListener + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FilterTextModelViewModel_) || !super.equals(other)) {
            return false;
        }
        FilterTextModelViewModel_ that = (FilterTextModelViewModel_) other;
        if (this.title_String != null ? !this.title_String.equals(that.title_String) : that.title_String != null) {
            return false;
        }
        // A change in visibility alone makes the models unequal, which makes Epoxy rebind the row.
        if (this.clearButtonVisible_Boolean != that.clearButtonVisible_Boolean) {
            return false;
        }
        if (this.content_String != null ? !this.content_String.equals(that.content_String) : that.content_String != null) {
            return false;
        }
        // Listeners are compared only by whether they are null. Two rows whose only difference is
        // a new non-null listener instance count as equal.
        if ((this.itemClickListener_KeyedClickListener == null) != (that.itemClickListener_KeyedClickListener == null)) {
            return false;
        }
        return (this.clearButtonClickListener_KeyedClickListener == null) == (that.clearButtonClickListener_KeyedClickListener == null);
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        result = result + (this.title_String != null ? this.title_String.hashCode() : 0);
        // Visibility adds 1 or 0. For example, toggling it on changes the hash before the next 31
        // multiplication, in step with equals.
        result = 31 * result + (this.clearButtonVisible_Boolean ? 1 : 0);
        result = 31 * result + (this.content_String != null ? this.content_String.hashCode() : 0);
        result = 31 * result + (this.itemClickListener_KeyedClickListener != null ? 1 : 0);
        result = 31 * result + (this.clearButtonClickListener_KeyedClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final void bind(FilterTextModelView object) {
        FilterTextModelView view = object;
        view.setContent(this.content_String);
        view.setItemClickListener(this.itemClickListener_KeyedClickListener);
        view.setTitle(this.title_String);
        view.setClearButtonClickListener(this.clearButtonClickListener_KeyedClickListener);
        // Visibility is pushed last, after the clear listener, and handlePostBind then reads it
        // back from the view.
        view.setClearButtonVisible(this.clearButtonVisible_Boolean);
    }

    @Override
    public final void bind(FilterTextModelView object, EpoxyModel previousModel) {
        FilterTextModelView view = object;
        if (!(previousModel instanceof FilterTextModelViewModel_)) {
            view.setContent(this.content_String);
            view.setItemClickListener(this.itemClickListener_KeyedClickListener);
            view.setTitle(this.title_String);
            view.setClearButtonClickListener(this.clearButtonClickListener_KeyedClickListener);
            view.setClearButtonVisible(this.clearButtonVisible_Boolean);
        } else {
            FilterTextModelViewModel_ that = (FilterTextModelViewModel_)previousModel;
            if (this.content_String != null) {
                if (!this.content_String.equals(that.content_String)) {
                    view.setContent(this.content_String);
                }
            } else if (that.content_String != null) {
                view.setContent(this.content_String);
            }

            // The item listener is replaced only when it changes between null and non-null, so a
            // new non-null instance does not reach the view here.
            if ((this.itemClickListener_KeyedClickListener == null) != (that.itemClickListener_KeyedClickListener == null)) {
                view.setItemClickListener(this.itemClickListener_KeyedClickListener);
            }

            if (this.title_String != null) {
                if (!this.title_String.equals(that.title_String)) {
                    view.setTitle(this.title_String);
                }
            } else if (that.title_String != null) {
                view.setTitle(this.title_String);
            }

            if ((this.clearButtonClickListener_KeyedClickListener == null) != (that.clearButtonClickListener_KeyedClickListener == null)) {
                view.setClearButtonClickListener(this.clearButtonClickListener_KeyedClickListener);
            }

            // Only a changed flag is pushed, so an unchanged row skips setClearButtonVisible.
            if (this.clearButtonVisible_Boolean != that.clearButtonVisible_Boolean) {
                view.setClearButtonVisible(this.clearButtonVisible_Boolean);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View v = new FilterTextModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public FilterTextModelViewModel_ content(String content) {
        if (content == null) {
            throw new IllegalArgumentException("content cannot be null");
        }
        setterFlags.set(2);
        onMutation();
        this.content_String = content;
        return this;
    }

    public FilterTextModelViewModel_ itemClickListener(KeyedClickListener itemClickListener) {
        onMutation();
        this.itemClickListener_KeyedClickListener = itemClickListener;
        return this;
    }

    public FilterTextModelViewModel_ title(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        setterFlags.set(0);
        onMutation();
        this.title_String = title;
        return this;
    }

    public FilterTextModelViewModel_ clearButtonClickListener(KeyedClickListener clearButtonClickListener) {
        onMutation();
        this.clearButtonClickListener_KeyedClickListener = clearButtonClickListener;
        return this;
    }

    /**
     * Unlike content and title, this setter sets no flag, because the default of false is a valid
     * value.
     */
    public FilterTextModelViewModel_ clearButtonVisible(boolean clearButtonVisible) {
        onMutation();
        this.clearButtonVisible_Boolean = clearButtonVisible;
        return this;
    }

    @Override
    public FilterTextModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FilterTextModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
