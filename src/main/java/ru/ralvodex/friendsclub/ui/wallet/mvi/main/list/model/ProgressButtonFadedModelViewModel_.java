/*
 * Describes a full-width list row that shows a text label and passes taps to a click listener, for
 * use by an Epoxy controller. buildView creates the view in code at the parent's width. bind then
 * copies the text and the listener onto it, resolving the text against the view's context. The
 * two-argument bind compares with the previously bound model and pushes only the values that
 * differ. Setters call onMutation before writing, so the pre- and post-bind checks can report
 * changes made after the model was added. Equality and hashing use the text and only whether a
 * listener is present.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;


public class ProgressButtonFadedModelViewModel_ extends EpoxyModel<ProgressButtonFadedModelView> implements GeneratedModel<ProgressButtonFadedModelView> {
    /**
     * Holds either a char sequence or a string resource id. bind resolves it with the view's
     * context, so a resource id is looked up only when the row is bound.
     */
    public final StringAttributeData text = new StringAttributeData();
    /**
     * Only its presence counts: equals, hashCode and the diffing bind check whether it is null,
     * never which listener it is.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The model registers with the controller first, then its state is recorded. The pre- and
        // post-bind checks compare against that record, so a later mutation can be detected.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row take a whole line, even when the list is a
        // grid.
        return totalSpanCount;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        ProgressButtonFadedModelView progressButtonFadedModelView = new ProgressButtonFadedModelView(viewGroup.getContext());
        // Full parent width, height from content.
        progressButtonFadedModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return progressButtonFadedModelView;
    }

    @Override
    public final void bind(ProgressButtonFadedModelView progressButtonFadedModelView) {
        progressButtonFadedModelView.setClickListener(this.clickListener);
        progressButtonFadedModelView.setText(this.text.toString(progressButtonFadedModelView.getContext()));
    }

    @Override
    public final void bind(ProgressButtonFadedModelView progressButtonFadedModelView, EpoxyModel epoxyModel) {
        // A previous model of another type has nothing to compare against, so both properties are
        // pushed unconditionally.
        if (!(epoxyModel instanceof ProgressButtonFadedModelViewModel_)) {
            progressButtonFadedModelView.setClickListener(this.clickListener);
            progressButtonFadedModelView.setText(this.text.toString(progressButtonFadedModelView.getContext()));
            return;
        }
        ProgressButtonFadedModelViewModel_ progressButtonFadedModelViewModel_ = (ProgressButtonFadedModelViewModel_) epoxyModel;
        // The listener is re-set only when one model has a listener and the other does not.
        // Replacing one non-null listener with another leaves the view's current listener in
        // place, which matches how equals treats it.
        if ((this.clickListener == null) != (progressButtonFadedModelViewModel_.clickListener == null)) {
            progressButtonFadedModelView.setClickListener(this.clickListener);
        }
        StringAttributeData stringAttributeData = this.text;
        StringAttributeData stringAttributeData2 = progressButtonFadedModelViewModel_.text;
        // The comparison uses StringAttributeData equality, so the string is resolved and set only
        // when the stored value changed.
        if (!(stringAttributeData == null ? stringAttributeData2 == null : stringAttributeData.equals(stringAttributeData2))) {
            progressButtonFadedModelView.setText(this.text.toString(progressButtonFadedModelView.getContext()));
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProgressButtonFadedModelView progressButtonFadedModelView) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ProgressButtonFadedModelView progressButtonFadedModelView, int position) {
        // Throws if a setter ran after addTo, because the state recorded at that point no longer
        // matches.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ProgressButtonFadedModelView progressButtonFadedModelView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // super.equals checks the id and base model state before any property is compared.
        if (!(obj instanceof ProgressButtonFadedModelViewModel_) || !super.equals(obj)) {
            return false;
        }
        ProgressButtonFadedModelViewModel_ progressButtonFadedModelViewModel_ = (ProgressButtonFadedModelViewModel_) obj;
        progressButtonFadedModelViewModel_.getClass();
        StringAttributeData stringAttributeData = this.text;
        if (stringAttributeData == null ? progressButtonFadedModelViewModel_.text != null : !stringAttributeData.equals(progressButtonFadedModelViewModel_.text)) {
            return false;
        }
        if ((this.clickListener == null) != (progressButtonFadedModelViewModel_.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the base hash, the text hash and 1 or 0 for listener presence. Two models that
        // differ only in which non-null listener they hold therefore hash alike.
        int hashCode = (((super.hashCode() * 28629151) + (this.text != null ? this.text.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
        return hashCode;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView rather than a layout resource, so asking for a layout id
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ProgressButtonFadedModelView progressButtonFadedModelView) {
    }

    @Override
    public final void unbind(ProgressButtonFadedModelView progressButtonFadedModelView) {
        // Clearing the listener on unbind means a recycled view does not keep calling this model's
        // listener.
        progressButtonFadedModelView.setClickListener(null);
    }

    @Override
    public final String toString() {
        return "ProgressButtonFadedModelViewModel_{text_StringAttributeData=" + this.text + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public ProgressButtonFadedModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public ProgressButtonFadedModelViewModel_ text(CharSequence text) {
        // onMutation must run before the write, so a change to a model already added to the
        // controller is caught instead of being bound silently.
        onMutation();
        this.text.setValue(text);
        return this;
    }

    /**
     * String resource form. The id is stored and only turned into text in bind.
     */
    public ProgressButtonFadedModelViewModel_ text(@StringRes int text) {
        onMutation();
        this.text.setValue(text);
        return this;
    }

    public ProgressButtonFadedModelViewModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
