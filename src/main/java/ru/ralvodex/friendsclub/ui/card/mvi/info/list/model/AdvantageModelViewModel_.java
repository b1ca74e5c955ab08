/*
 * Epoxy list model for one AdvantageModelView, carrying an icon URL plus title and description
 * text. The chained setters call onMutation and store the values; text goes into
 * StringAttributeData holders. bind resolves the text against the view's context and pushes every
 * field. The two-argument bind pushes only the fields that differ from the previously bound model.
 * equals and hashCode cover all three fields by value, and Epoxy compares these for diffing and
 * for its checks that a model has not changed after it was added.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class AdvantageModelViewModel_ extends EpoxyModel<AdvantageModelView> implements GeneratedModel<AdvantageModelView> {
    public String iconUrl;
    public StringAttributeData titleText;
    public StringAttributeData descriptionText;

    @Override
    public final void handlePostBind(AdvantageModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AdvantageModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added, which both validation hooks later compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(AdvantageModelView object) {
        // The background resource is always set to 0, the same fixed value that toString reports.
        object.setBackgroundRes(0);
        // titleText and descriptionText are dereferenced without a null check, so titleText(...)
        // and descriptionText(...) must both be called before a full bind.
        object.setTitleText(titleText.toString(object.getContext()));
        object.setIconUrl(iconUrl);
        object.setDescriptionText(descriptionText.toString(object.getContext()));
    }

    @Override
    public final void bind(AdvantageModelView o, EpoxyModel otherModel) {
        AdvantageModelView object = o;
        if (!(otherModel instanceof AdvantageModelViewModel_)) {
            bind(object);
            return;
        }
        AdvantageModelViewModel_ that = (AdvantageModelViewModel_) otherModel;
        // Each field uses null-safe equality. For example, if only the icon URL changed since the
        // previous model, this bind makes a single setIconUrl call.
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            object.setTitleText(titleText.toString(object.getContext()));
        }
        if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
            object.setIconUrl(iconUrl);
        }
        if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
            object.setDescriptionText(descriptionText.toString(object.getContext()));
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AdvantageModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, AdvantageModelView object) {
    }

    @Override
    public final void unbind(AdvantageModelView object) {
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Views are built only in buildView, so asking for a layout resource throws.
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
        AdvantageModelView v = new AdvantageModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdvantageModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdvantageModelViewModel_ that = (AdvantageModelViewModel_) o;
        // Text fields compare through StringAttributeData.equals, so two models holding the same
        // title text are equal even though each model has its own holder.
        if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
            return false;
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            return false;
        }
        if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiply by 31. With super.hashCode() = 0 and all three
        // fields null, the result is 0, and int overflow wraps silently.
        int result = super.hashCode() * 887503681;
        result = (result + (iconUrl != null ? iconUrl.hashCode() : 0)) * 31;
        result = (result + (titleText != null ? titleText.hashCode() : 0)) * 31;
        return result + (descriptionText != null ? descriptionText.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AdvantageModelViewModel_{" +
                "backgroundRes_Int=" + 0 +
                ", iconUrl_String=" + iconUrl +
                ", titleText_StringAttributeData=" + titleText +
                ", descriptionText_StringAttributeData=" + descriptionText +
                "}" + super.toString();
    }

    /**
     * The holder is created on first use and then reused, so later calls replace its value in
     * place instead of allocating a new holder.
     */
    public AdvantageModelViewModel_ titleText(CharSequence titleText) {
        onMutation();
        if (this.titleText == null) {
            this.titleText = new StringAttributeData();
        }
        this.titleText.setValue(titleText);
        return this;
    }

    public AdvantageModelViewModel_ descriptionText(CharSequence descriptionText) {
        onMutation();
        if (this.descriptionText == null) {
            this.descriptionText = new StringAttributeData();
        }
        this.descriptionText.setValue(descriptionText);
        return this;
    }

    /**
     * Unlike the text setters, the URL is stored exactly as given, including null.
     */
    public AdvantageModelViewModel_ iconUrl(String iconUrl) {
        onMutation();
        this.iconUrl = iconUrl;
        return this;
    }
}
