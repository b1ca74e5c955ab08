/*
 * Describes one full-width button row for an Epoxy list. Fluent setters record a background
 * colour, a loading flag and a click listener, buildView creates the button in code, and bind
 * copies the fields onto it. When the controller calls addTo, addWithDebugValidation records the
 * model's state. handlePreBind and handlePostBind then check it against that record, so every
 * setter call must come before the model is added. equals and hashCode drive the diffing that
 * decides whether a row is rebound.
 */
package go.orderdetail.list.model;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class GoOrderDetailButtonModel_ extends EpoxyModel<GoOrderDetailButton> implements GeneratedModel<GoOrderDetailButton>
{

	/**
	 * Nullable. A null colour is passed to the view as is and adds 0 to the hash.
	 */
	public Integer bgColor;
	public boolean loading;
	/**
	 * Compared only by whether it is null, so replacing one non-null listener with another does
	 * not make two models unequal.
	 */
	public View.OnClickListener clickListener;

	@Override
	public final void handlePostBind(GoOrderDetailButton obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder holder, GoOrderDetailButton obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
	}

	@Override
	public final int hashCode() {
		// Worked example: with super hash h, bgColor null, loading true and a listener set, the
		// result is ((h*28629151 + 0)*31 + 1)*31 + 1.
		int i = super.hashCode() * 28629151;
		Integer num = this.bgColor;
		return ((i + (num != null ? num.hashCode() : 0)) * 31 + (this.loading ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GoOrderDetailButtonModel_) || !super.equals(obj)) {
			return false;
		}
		GoOrderDetailButtonModel_ goOrderDetailButtonModel_ = (GoOrderDetailButtonModel_) obj;
		goOrderDetailButtonModel_.getClass();
		Integer num = this.bgColor;
		if (num == null ? goOrderDetailButtonModel_.bgColor != null : !num.equals(goOrderDetailButtonModel_.bgColor)) {
			return false;
		}
		// Listener identity is ignored, matching hashCode, which only counts whether a listener is
		// present.
		return this.loading == goOrderDetailButtonModel_.loading && (this.clickListener == null) == (goOrderDetailButtonModel_.clickListener == null);
	}

	/**
	 * Full bind for a fresh or recycled view: the listener is set first, then the colour, then the
	 * loading flag.
	 */
	@Override
	public final void bind(GoOrderDetailButton obj) {
		GoOrderDetailButton goOrderDetailButton = obj;
		goOrderDetailButton.setClickListener(clickListener);
		goOrderDetailButton.setBgColor(bgColor);
		goOrderDetailButton.setLoading(loading);
	}

	/**
	 * Partial bind against the model that this view last showed. A model of another class gets a
	 * full bind; otherwise only fields that differ are pushed. A new listener that replaces a
	 * non-null one is not re-set, because only nullness is compared.
	 */
	@Override
	public final void bind(GoOrderDetailButton obj, EpoxyModel epoxyModel) {
		GoOrderDetailButton goOrderDetailButton = obj;
		if (!(epoxyModel instanceof GoOrderDetailButtonModel_)) {
			goOrderDetailButton.setClickListener(clickListener);
			goOrderDetailButton.setBgColor(bgColor);
			goOrderDetailButton.setLoading(loading);
			return;
		}
		GoOrderDetailButtonModel_ goOrderDetailButtonModel_ = (GoOrderDetailButtonModel_) epoxyModel;
		if ((clickListener == null) != (goOrderDetailButtonModel_.clickListener == null)) {
			goOrderDetailButton.setClickListener(clickListener);
		}
		Integer num = bgColor;
		if (num == null ? goOrderDetailButtonModel_.bgColor != null : !num.equals(goOrderDetailButtonModel_.bgColor)) {
			goOrderDetailButton.setBgColor(bgColor);
		}
		boolean z = loading;
		if (z != goOrderDetailButtonModel_.loading) {
			goOrderDetailButton.setLoading(z);
		}
	}

	@Override
	public final int getDefaultLayout() {
		// Views come from buildView, so there is no layout resource to return.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Taking the whole span count makes the row fill its line in a grid.
		return totalSpanCount;
	}

	@Override
	public final int getViewType() {
		return 0;
	}

	@Override
	public final GoOrderDetailButtonModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GoOrderDetailButtonModel_{bgColor_Integer=");
		sb.append(bgColor);
		sb.append(", loading_Boolean=");
		sb.append(loading);
		sb.append(", clickListener_OnClickListener=");
		sb.append(clickListener);
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderDetailButton obj) {
	}

	@Override
	public final void onVisibilityStateChanged(int visibilityState, GoOrderDetailButton obj) {
	}

	@Override
	public final void unbind(GoOrderDetailButton obj) {
		// Dropping the listener keeps a recycled button from running the previous row's handler.
		GoOrderDetailButton GoOrderDetailButton = obj;
		GoOrderDetailButton.setClickListener(null);
	}

	@Override
	public final View buildView(ViewGroup parent) {
		GoOrderDetailButton goOrderDetailButton = new GoOrderDetailButton(parent.getContext());
		// Full width and content height; MarginLayoutParams lets the parent apply margins.
		goOrderDetailButton.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return goOrderDetailButton;
	}

  @Override
  public GoOrderDetailButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderDetailButtonModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public GoOrderDetailButtonModel_ bgColor(Integer bgColor) {
    // onMutation runs before the write, so Epoxy's validation can flag a change made after the
    // model was added.
    onMutation();
    this.bgColor = bgColor;
    return this;
  }

  public GoOrderDetailButtonModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public GoOrderDetailButtonModel_ loading(boolean loading) {
    onMutation();
    this.loading = loading;
    return this;
  }
}
