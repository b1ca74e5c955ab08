/*
 * Describes a full-width error row whose child views come from an inflated layout and whose only
 * property is a click listener. buildView builds and styles the container in code: background,
 * centered vertical layout and padding. bind attaches the listener, and the diffing bind
 * re-attaches it only when it goes from absent to present or back. The setter calls onMutation, so
 * the pre- and post-bind checks can flag changes made after the model was added. Equality and
 * hashing use the base model state plus whether a listener is set.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;



public class OperationErrorModelViewModel_ extends EpoxyModel<OperationErrorModelView> implements GeneratedModel<OperationErrorModelView> {
    /**
     * Set through clickListener(...). Only whether it is null counts in equals, hashCode and the
     * diffing bind.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final OperationErrorModelViewModel_ id(long id) {
        super.id(id);
        return this;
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
    public final View buildView(ViewGroup viewGroup) {
        Context context;
        // The context is kept in a local because the inflate call below needs it. Null attributes
        // and style 0 mean the view gets no XML styling, and everything is applied in code here.
        OperationErrorModelView operationErrorModelView = new OperationErrorModelView(context = viewGroup.getContext(), null, 0);
        // Inflating with this view as parent attaches the layout's contents as its children, so
        // the returned view is the styled container itself.
        View.inflate(context, 2131558976, operationErrorModelView);
        operationErrorModelView.setBackgroundResource(2131100584);
        operationErrorModelView.setGravity(Gravity.CENTER);
        operationErrorModelView.setOrientation(LinearLayout.VERTICAL);
        // Same padding on three sides, a separate dimension for the bottom
        int dimensionPixelSize = operationErrorModelView.getResources().getDimensionPixelSize(2131165362);
        operationErrorModelView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize,
                operationErrorModelView.getResources().getDimensionPixelSize(2131165389));
        // The container fills the parent's width and is as tall as its content.
        operationErrorModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return operationErrorModelView;
    }

    @Override
    public final void bind(OperationErrorModelView operationErrorModelView) {
        operationErrorModelView.setClickListener(this.clickListener);
    }

    @Override
    public final void bind(OperationErrorModelView operationErrorModelView, EpoxyModel epoxyModel) {
        // When the previous model is another type, nothing is known about what the view holds, so
        // the listener is always set.
        if (!(epoxyModel instanceof OperationErrorModelViewModel_)) {
            operationErrorModelView.setClickListener(this.clickListener);
        } else if ((this.clickListener == null) != (((OperationErrorModelViewModel_) epoxyModel).clickListener == null)) {
            operationErrorModelView.setClickListener(this.clickListener);
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OperationErrorModelView operationErrorModelView) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, OperationErrorModelView operationErrorModelView, int position) {
        // Throws if the model was mutated between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OperationErrorModelView operationErrorModelView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // super.equals compares the id and base state first. The only extra check below is
        // listener presence.
        if (!(obj instanceof OperationErrorModelViewModel_) || !super.equals(obj)) {
            return false;
        }
        OperationErrorModelViewModel_ operationErrorModelViewModel_ = (OperationErrorModelViewModel_) obj;
        operationErrorModelViewModel_.getClass();
        if ((this.clickListener == null) != (operationErrorModelViewModel_.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The base hash plus 1 when a listener is set, otherwise 0.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, OperationErrorModelView operationErrorModelView) {
    }

    @Override
    public final void unbind(OperationErrorModelView operationErrorModelView) {
        // Detaches the listener so a recycled view does not keep this model's listener.
        operationErrorModelView.setClickListener(null);
    }

    @Override
    public final String toString() {
        return "OperationErrorModelViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public OperationErrorModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OperationErrorModelViewModel_ id(Number... ids) {
        // Returns this type, so setters can be chained after a composite id.
        super.id(ids);
        return this;
    }

    public OperationErrorModelViewModel_ clickListener(View.OnClickListener clickListener) {
        // Flags the change before storing the listener, so a mutation after addTo fails the next
        // validation.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
