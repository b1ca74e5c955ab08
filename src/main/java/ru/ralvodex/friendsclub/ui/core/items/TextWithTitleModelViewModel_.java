/*
 * Describes a list row with a title and a value text and applies it to a TextWithTitleModelView
 * built in code. The title is kept in a StringAttributeData and turned into a string with the
 * view's context at bind time, while the value is a plain String. Setters call onMutation before
 * changing state, and addTo records the model for the pre- and post-bind checks. The two-argument
 * bind pushes only the fields that differ from the previously bound model.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class TextWithTitleModelViewModel_ extends EpoxyModel<TextWithTitleModelView> implements GeneratedModel<TextWithTitleModelView> {
    /**
     * Value text, compared with String.equals in equals and the diffing bind; null matches only
     * null.
     */
    public String valueText;

    /**
     * Holds the title that titleText(...) sets; both bind methods turn it into text without a null
     * check.
     */
    public StringAttributeData titleText = new StringAttributeData();

    @Override
    public final void handlePostBind(TextWithTitleModelView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, TextWithTitleModelView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(TextWithTitleModelView o) {
        TextWithTitleModelView object = o;
        object.setValueText(valueText);
        // The title is resolved against the view's context on every full bind, not stored as a
        // string.
        object.setTitleText(titleText.toString(object.getContext()));
    }

    @Override
    public final void bind(TextWithTitleModelView o, EpoxyModel previousModel) {
        TextWithTitleModelView object = o;
        // A previous model of another class cannot be diffed, so every property is pushed.
        if (!(previousModel instanceof TextWithTitleModelViewModel_)) {
            bind(object);
            return;
        }
        TextWithTitleModelViewModel_ that = (TextWithTitleModelViewModel_) previousModel;
        // The local copy shadows the field; the check below uses StringAttributeData.equals
        // against the previous model's title.
        StringAttributeData titleText = this.titleText;
        // Each property is pushed only when it differs, so rebinding an equal model leaves the
        // view untouched.
        if ((valueText != null ? !valueText.equals(that.valueText) : that.valueText != null)) {
            object.setValueText(valueText);
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            object.setTitleText(titleText.toString(object.getContext()));
        }
    }

    /**
     * Nothing to release on unbind, since no listener is attached.
     */
    @Override
    public final void unbind(TextWithTitleModelView o) {
    }

    @Override
    public final TextWithTitleModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextWithTitleModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextWithTitleModelViewModel_ that = (TextWithTitleModelViewModel_) o;
        // Equality covers both fields plus the superclass check and has to stay in step with
        // hashCode.
        if (valueText != null ? !valueText.equals(that.valueText) : that.valueText != null) {
            return false;
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Super hash times 31^5, plus the value hash, times 31, plus the title hash; null fields
        // count as 0, and overflow wraps.
        int result = super.hashCode() * 28629151;
        result = (result + (valueText != null ? valueText.hashCode() : 0)) * 31;
        result = result + (titleText != null ? titleText.hashCode() : 0);
        return result;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TextWithTitleModelView v = new TextWithTitleModelView(parent.getContext());
        // Full width and content height; the view is made in code, so no layout resource is
        // involved.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so asking for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spans the full row.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, TextWithTitleModelView o) {
    }

    @Override
    public final String toString() {
        return "TextWithTitleModelViewModel_{" +
                "valueText_CharSequence=" + valueText +
                ", titleText_StringAttributeData=" + titleText +
                "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TextWithTitleModelView o) {
    }

    /**
     * These overrides only narrow the return type, so id(...) can be chained with the setters
     * below.
     */
    @Override
    public TextWithTitleModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TextWithTitleModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * The text goes into the existing StringAttributeData instead of replacing it, so the field
     * keeps the same object.
     */
    public TextWithTitleModelViewModel_ titleText(CharSequence titleText) {
        onMutation();
        this.titleText.setValue(titleText);
        return this;
    }

    /**
     * onMutation runs before the value changes so Epoxy can reject an edit to a model already
     * added.
     */
    public TextWithTitleModelViewModel_ valueText(String valueText) {
        onMutation();
        this.valueText = valueText;
        return this;
    }
}
