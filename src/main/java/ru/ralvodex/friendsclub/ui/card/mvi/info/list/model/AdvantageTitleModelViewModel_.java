/*
 * Epoxy list model for one AdvantageTitleModelView row with title and description text, an
 * expanded flag and a click listener. The chained setters call onMutation and then store their
 * value. bind pushes all four fields to the view. The two-argument bind pushes only the fields
 * that differ from the previously bound model, and unbind clears the listener. equals and hashCode
 * compare the texts and flag by value but the listener only by whether it is null, which is what
 * Epoxy's diffing and change checks rely on.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class AdvantageTitleModelViewModel_ extends EpoxyModel<AdvantageTitleModelView> implements GeneratedModel<AdvantageTitleModelView> {
    /**
     * Primitive flag defaulting to false, so a model built without isExpanded(...) binds in the
     * collapsed state.
     */
    public boolean isExpanded = false;
    public StringAttributeData titleText;
    public StringAttributeData descriptionText;
    public View.OnClickListener expandedClickListener;

    @Override
    public final void handlePostBind(AdvantageTitleModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AdvantageTitleModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time for the later checks in handlePreBind and
        // handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(AdvantageTitleModelView object) {
        object.setExpandedClickListener(expandedClickListener);
        // Both text holders are dereferenced directly, so titleText(...) and descriptionText(...)
        // must have been called before a full bind.
        object.setTitleText(titleText.toString(object.getContext()));
        object.setDescriptionText(descriptionText.toString(object.getContext()));
        object.setIsExpanded(isExpanded);
    }

    @Override
    public final void bind(AdvantageTitleModelView o, EpoxyModel otherModel) {
        AdvantageTitleModelView object = o;
        if (!(otherModel instanceof AdvantageTitleModelViewModel_)) {
            // A previous model of a different class cannot be diffed field by field, so every
            // value is pushed.
            bind(object);
            return;
        }
        AdvantageTitleModelViewModel_ that = (AdvantageTitleModelViewModel_) otherModel;
        // The listener is reapplied only when its nullness changes. Replacing one non-null
        // listener with another leaves the view's listener as it was.
        if ((expandedClickListener == null) != (that.expandedClickListener == null)) {
            object.setExpandedClickListener(expandedClickListener);
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            object.setTitleText(titleText.toString(object.getContext()));
        }
        if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
            object.setDescriptionText(descriptionText.toString(object.getContext()));
        }
        // Plain boolean compare: a flip from false to true calls setIsExpanded(true) even when
        // both texts are unchanged.
        if (isExpanded != that.isExpanded) {
            object.setIsExpanded(isExpanded);
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AdvantageTitleModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, AdvantageTitleModelView object) {
    }

    @Override
    public final void unbind(AdvantageTitleModelView object) {
        // Dropping the listener keeps a recycled view from holding the previous row's listener.
        // The texts and flag are simply overwritten on the next bind.
        object.setExpandedClickListener(null);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Views are created only in buildView, so the layout-resource path throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        AdvantageTitleModelView v = new AdvantageTitleModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdvantageTitleModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdvantageTitleModelViewModel_ that = (AdvantageTitleModelViewModel_) o;
        if (isExpanded != that.isExpanded) {
            return false;
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            return false;
        }
        if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
            return false;
        }
        // Listeners count by presence only, so models that differ just in which non-null listener
        // they hold are equal.
        if ((expandedClickListener == null) != (that.expandedClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked case with super.hashCode() = 0, isExpanded true, both texts null and a listener
        // set: (0 + 1) * 31 = 31, then 31 * 31 = 961, then 961 * 31 = 29791, and the final + 1
        // gives 29792.
        int result = (super.hashCode() * 28629151 + (isExpanded ? 1 : 0)) * 31;
        result = (result + (titleText != null ? titleText.hashCode() : 0)) * 31;
        result = (result + (descriptionText != null ? descriptionText.hashCode() : 0)) * 31;
        return result + (expandedClickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "AdvantageTitleModelViewModel_{" +
                "isExpanded_Boolean=" + isExpanded +
                ", titleText_StringAttributeData=" + titleText +
                ", descriptionText_StringAttributeData=" + descriptionText +
                ", expandedClickListener_OnClickListener=" + expandedClickListener +
                "}" + super.toString();
    }

    public AdvantageTitleModelViewModel_ titleText(CharSequence titleText) {
        onMutation();
        // Lazily creates the holder once, after which setValue replaces the stored text in place.
        if (this.titleText == null) {
            this.titleText = new StringAttributeData();
        }
        this.titleText.setValue(titleText);
        return this;
    }

    public AdvantageTitleModelViewModel_ descriptionText(CharSequence descriptionText) {
        onMutation();
        if (this.descriptionText == null) {
            this.descriptionText = new StringAttributeData();
        }
        this.descriptionText.setValue(descriptionText);
        return this;
    }

    public AdvantageTitleModelViewModel_ isExpanded(boolean isExpanded) {
        onMutation();
        this.isExpanded = isExpanded;
        return this;
    }

    /**
     * Any non-null listener makes this model differ from one without a listener in equals,
     * hashCode and the diffing bind.
     */
    public AdvantageTitleModelViewModel_ expandedClickListener(View.OnClickListener expandedClickListener) {
        onMutation();
        this.expandedClickListener = expandedClickListener;
        return this;
    }
}
