/*
 * Describes one full-width list row with an image, a title, a description and an optional retry
 * button, and copies that state onto an ImageTitleDescriptionView. A controller fills the model
 * through the chained setters and then calls addTo. When the row is shown, the list creates the
 * view with buildView and fills it with one of the bind methods. The hash taken when the model is
 * added is checked again before and after each bind, so the model must not change once added.
 * equals and hashCode decide which fields the diffing bind pushes, and unbind drops the click
 * listener.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class ImageTitleDescriptionViewModel_ extends EpoxyModel<ImageTitleDescriptionView> implements GeneratedModel<ImageTitleDescriptionView> {
    public boolean retryButtonVisibility;
    public int imageResId;
    /**
     * The text holders are final and never replaced, only refilled through setValue. They are
     * resolved against the view's Context at bind time, so a value can be either plain text or
     * something that needs the Context to become text.
     */
    public final StringAttributeData retryButtonTitle = new StringAttributeData();
    public final StringAttributeData title = new StringAttributeData();
    public final StringAttributeData description = new StringAttributeData();
    /**
     * Only whether this is null takes part in equals and hashCode, not which listener it is.
     */
    public View.OnClickListener retryButtonClickListener;

    /**
     * Defaults are a hidden retry button, image resource 0 and no click listener; the three text
     * holders are created at their declarations.
     */
    public ImageTitleDescriptionViewModel_() {
        this.retryButtonVisibility = false;
        this.imageResId = 0;
        this.retryButtonClickListener = null;
    }

    @Override
    public final void handlePostBind(ImageTitleDescriptionView object, int position) {
        // Runs after binding and fails if the model's hash differs from the one recorded when it
        // was added, which catches writes made inside the view setters.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ImageTitleDescriptionView object, int position) {
        // Runs just before binding with the same hash check, which catches writes made after addTo
        // but before the row reaches the screen.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's current state so that the pre- and post-bind checks have a hash to
        // compare against.
        addWithDebugValidation(controller);
    }

    /**
     * Models are equal when the base EpoxyModel state and every field match; the listener counts
     * only as present or absent.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageTitleDescriptionViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ImageTitleDescriptionViewModel_ that = (ImageTitleDescriptionViewModel_) o;
        if (retryButtonVisibility != that.retryButtonVisibility) {
            return false;
        }
        if (imageResId != that.imageResId) {
            return false;
        }
        if (retryButtonTitle != null ? !retryButtonTitle.equals(that.retryButtonTitle) : that.retryButtonTitle != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        // For example, models holding two different non-null listeners compare equal here, because
        // both sides report false for null.
        return (retryButtonClickListener == null) == (that.retryButtonClickListener == null);
    }

    @Override
    public final void bind(ImageTitleDescriptionView o, EpoxyModel previousModel) {
        ImageTitleDescriptionView object = o;
        // A previous model of another type, or none, gives nothing to compare against, so every
        // field is set through the full bind.
        if (!(previousModel instanceof ImageTitleDescriptionViewModel_)) {
            bind(object);
            return;
        }
        ImageTitleDescriptionViewModel_ that = (ImageTitleDescriptionViewModel_) previousModel;
        if (this.retryButtonVisibility != that.retryButtonVisibility) {
            object.setRetryButtonVisibility(retryButtonVisibility);
        }
        if (retryButtonTitle != null ? !retryButtonTitle.equals(that.retryButtonTitle) : that.retryButtonTitle != null) {
            object.setRetryButtonTitle(retryButtonTitle.toString(object.getContext()));
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
        // The listener is pushed only when it goes from absent to present or back; replacing
        // listener A with listener B sets nothing here.
        if ((retryButtonClickListener == null) != (that.retryButtonClickListener == null)) {
            object.setRetryButtonClickListener(retryButtonClickListener);
        }
        if (this.imageResId != that.imageResId) {
            object.setImageResId(imageResId);
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            object.setDescription(description.toString(object.getContext()));
        }
    }

    @Override
    public final void bind(ImageTitleDescriptionView object) {
        object.setRetryButtonVisibility(retryButtonVisibility);
        object.setRetryButtonTitle(retryButtonTitle.toString(object.getContext()));
        object.setTitle(title.toString(object.getContext()));
        object.setRetryButtonClickListener(retryButtonClickListener);
        object.setImageResId(imageResId);
        object.setDescription(description.toString(object.getContext()));
    }

    /**
     * Mixes in the same fields that equals compares, so equal models hash alike; int overflow
     * simply wraps.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (retryButtonVisibility ? 1 : 0);
        result = 31 * result + imageResId;
        result = 31 * result + (retryButtonTitle != null ? retryButtonTitle.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // Adds 1 for a listener and 0 for none, which matches the null-only test in equals.
        result = 31 * result + (retryButtonClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new ImageTitleDescriptionView(parent.getContext());
        // The row fills the parent's width and is as tall as its content; MarginLayoutParams
        // leaves room for margins set later.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource to return and any
        // caller gets this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always takes every span, so in a 3-span grid it uses all 3 and stands alone on
        // its line.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Returns a fixed 0 instead of a layout id, since getDefaultLayout has no layout to give.
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ImageTitleDescriptionView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, ImageTitleDescriptionView object) {
    }

    @Override
    public final void unbind(ImageTitleDescriptionView object) {
        // Clears the listener so that a recycled view no longer holds the one from this model.
        object.setRetryButtonClickListener(null);
    }

    /**
     * Each id overload returns this type so that setter calls can keep chaining after it.
     */
    @Override
    public final ImageTitleDescriptionViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final ImageTitleDescriptionViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final ImageTitleDescriptionViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ImageTitleDescriptionViewModel_ retryButtonVisibility(boolean retryButtonVisibility) {
        // onMutation runs before the write so that a model already added to a controller is
        // rejected before its state changes.
        onMutation();
        this.retryButtonVisibility = retryButtonVisibility;
        return this;
    }

    public ImageTitleDescriptionViewModel_ imageResId(int imageResId) {
        onMutation();
        this.imageResId = imageResId;
        return this;
    }

    public ImageTitleDescriptionViewModel_ retryButtonTitle(CharSequence retryButtonTitle) {
        onMutation();
        // The text is stored in the existing holder rather than replacing it, so equality keeps
        // comparing holder contents.
        this.retryButtonTitle.setValue(retryButtonTitle);
        return this;
    }

    public ImageTitleDescriptionViewModel_ title(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    public ImageTitleDescriptionViewModel_ description(CharSequence description) {
        onMutation();
        this.description.setValue(description);
        return this;
    }

    public ImageTitleDescriptionViewModel_ retryButtonClickListener(View.OnClickListener retryButtonClickListener) {
        onMutation();
        this.retryButtonClickListener = retryButtonClickListener;
        return this;
    }

    @Override
    public final String toString() {
        // Lists every field, the listener included, and then appends the base model's own
        // description.
        return "ImageTitleDescriptionViewModel_{"
                + "retryButtonVisibility_Boolean=" + retryButtonVisibility
                + ", "
                + "imageResId_Int=" + imageResId
                + ", "
                + "retryButtonTitle_StringAttributeData=" + retryButtonTitle
                + ", "
                + "title_StringAttributeData=" + title
                + ", "
                + "description_StringAttributeData=" + description
                + ", "
                + "retryButtonClickListener_OnClickListener=" + retryButtonClickListener
                + "}"
                + super.toString();
    }

}
