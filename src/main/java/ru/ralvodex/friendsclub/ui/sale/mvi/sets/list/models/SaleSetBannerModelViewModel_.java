/*
 * Carries an image URL and a title for a full-width sale-set banner row and writes them into
 * SaleSetBannerModelView when the list binds it. Values go in through the chaining setters before
 * the model is added. bind then writes both, or, given a previous model of this class, only the
 * ones that differ. Both fields take part in equals and hashCode, so changing either makes the
 * model count as changed for diffing and for the bind-time checks.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets.list.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class SaleSetBannerModelViewModel_ extends EpoxyModel<SaleSetBannerModelView> implements GeneratedModel<SaleSetBannerModelView> {

    /**
     * May be null; bind compares it null-safely and passes null through to setImageUrl.
     */
    public String imageUrl;
    /**
     * Starts empty and is updated in place by title(CharSequence); it is resolved to text against
     * the view's Context only at bind time.
     */
    public StringAttributeData title = new StringAttributeData();



    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final SaleSetBannerModelViewModel_ id(long id) {
        // Keeps the subclass return type, so imageUrl and title can be chained after it.
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void unbind(SaleSetBannerModelView view) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, SaleSetBannerModelView view) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SaleSetBannerModelView view) {
    }

    @Override
    public final View buildView(ViewGroup parent) {
        SaleSetBannerModelView _view = new SaleSetBannerModelView(parent.getContext());
        _view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return _view;
    }

    @Override
    public final void handlePostBind(SaleSetBannerModelView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SaleSetBannerModelView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(SaleSetBannerModelView view) {
        view.setImageUrl(imageUrl);
        view.setTitle(title.toString(view.getContext()));
    }

    @Override
    public final void bind(SaleSetBannerModelView view, EpoxyModel previousModel) {
        // For example on a first bind, or when the old model is another class, both values are
        // written without comparing.
        if (!(previousModel instanceof SaleSetBannerModelViewModel_)) {
            view.setImageUrl(imageUrl);
            view.setTitle(title.toString(view.getContext()));
            return;
        }
        SaleSetBannerModelViewModel_ that = (SaleSetBannerModelViewModel_) previousModel;
        // Null-safe compare: setImageUrl runs on any change, including to or from null, and is
        // skipped when both are null.
        if ((imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)) {
            view.setImageUrl(imageUrl);
        }
        // Uses StringAttributeData.equals, so an unchanged title skips both setTitle and resolving
        // the string.
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title.toString(view.getContext()));
        }
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final String toString() {
        return "SaleSetBannerModelViewModel_{" +
                "imageUrl_String=" + imageUrl +
                ", title_StringAttributeData=" + title +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SaleSetBannerModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SaleSetBannerModelViewModel_ that = (SaleSetBannerModelViewModel_) o;
        if ((imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Base hash times 31^5, plus the URL hash, then times 31 plus the title hash; a null field
        // adds 0.
        int result = super.hashCode() * 28629151;
        result = result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final boolean shouldSaveViewState() {
        // Asks Epoxy to save this view's state on unbind and restore it on rebind.
        return true;
    }

    @Override
    public SaleSetBannerModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SaleSetBannerModelViewModel_ id(Number... ids) {
        // The base class folds the numbers into one id; the override only narrows the return type
        // for chaining.
        super.id(ids);
        return this;
    }

    public SaleSetBannerModelViewModel_ imageUrl(String imageUrl) {
        // onMutation runs before the write so Epoxy can flag a change made after the model was
        // added.
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public SaleSetBannerModelViewModel_ title(CharSequence title) {
        onMutation();
        // Writes into the existing StringAttributeData instead of replacing it, so title keeps the
        // same object.
        this.title.setValue(title);
        return this;
    }
}
