/*
 * Wraps one BannerViewModel value for an Epoxy list and hands it to a BannerView. model() stores
 * the value after onMutation(). bind() passes it to setModel, skipping the call when the previous
 * model of this class held an equal value, and unbind() sets it back to null. equals() and
 * hashCode() include the value so Epoxy can tell when the row changed.
 */
package ru.ralvodex.friendsclub.ui.core.banner;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BannerViewModel_ extends EpoxyModel<BannerView>
        implements GeneratedModel<BannerView> {

    /**
     * Optional: addTo() does not require it, so a row can be bound with a null value.
     */
    public BannerViewModel model_BannerViewModel = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BannerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(BannerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void bind(BannerView object, EpoxyModel epoxyModel) {
        BannerView target = object;
        // A previous model of another class cannot be compared, so the value is set in full.
        if (!(epoxyModel instanceof BannerViewModel_)) {
            bind(target);
            return;
        }
        BannerViewModel_ that = (BannerViewModel_) epoxyModel;
        // Null-safe comparison: two nulls count as equal, so setModel is not called again in that
        // case.
        if (this.model_BannerViewModel != null ? !this.model_BannerViewModel.equals(that.model_BannerViewModel) : that.model_BannerViewModel != null) {
            target.setModel(this.model_BannerViewModel);
        }
    }

    @Override
    public final void bind(BannerView object) {
        object.setModel(this.model_BannerViewModel);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // Created in code at full parent width and content height, which is why getDefaultLayout()
        // throws.
        View bannerView = new BannerView(parent.getContext());
        bannerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bannerView;
    }

    @Override
    public final void unbind(BannerView object) {
        // Clears the reference on unbind so a recycled view does not hold the previous value until
        // it is bound again.
        object.setModel(null);
    }

    @Override
    public final BannerViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public final BannerViewModel_ model(BannerViewModel model) {
        // Called before the field changes so the base class can reject edits to a model that has
        // already been added.
        onMutation();
        this.model_BannerViewModel = model;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BannerViewModel_)) return false;
        if (!super.equals(o)) return false;

        BannerViewModel_ that = (BannerViewModel_) o;

        if (model_BannerViewModel != null ? !model_BannerViewModel.equals(that.model_BannerViewModel) : that.model_BannerViewModel != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // Base hash times 31^5 = 28629151, plus the value's hash or 0 for null; int arithmetic
        // wraps on overflow.
        return result + (model_BannerViewModel != null ? model_BannerViewModel.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BannerViewModel_{" +
                "model_BannerViewModel=" + model_BannerViewModel +
                "}" + super.toString();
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
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BannerView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BannerView object) {
    }

  @Override
  public BannerViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BannerViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
