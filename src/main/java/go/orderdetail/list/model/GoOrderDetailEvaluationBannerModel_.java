/*
 * Describes one full-width evaluation banner row for an Epoxy list. It holds a description text
 * and an optional click listener, which bind copies onto a view built in code. The description
 * setter marks bit 0 of assignedFields, and addTo rejects a model on which that setter never ran,
 * so the description must be set before adding. Once the model is added, the pre-bind and
 * post-bind checks compare its state with the state recorded at add time. equals and hashCode
 * decide whether a row is rebound.
 */
package go.orderdetail.list.model;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class GoOrderDetailEvaluationBannerModel_ extends EpoxyModel<GoOrderDetailEvaluationBanner> implements GeneratedModel<GoOrderDetailEvaluationBanner>
{

	/**
	 * Only bit 0 is used, set by description(). It records that the setter ran, not that the value
	 * is non-null, so description(null) still passes the addTo check.
	 */
	public final BitSet assignedFields = new BitSet(2);
	public String description;
	/**
	 * Optional; if it is never set, the view receives a null listener.
	 */
	public View.OnClickListener clickListener = null;

	@Override
	public final void handlePostBind(GoOrderDetailEvaluationBanner obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder holder, GoOrderDetailEvaluationBanner obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
		// A model built without calling description(...) fails here with IllegalStateException.
		if (!assignedFields.get(0)) {
			throw new IllegalStateException("A value is required for setDescription");
		}
	}

	@Override
	public final int hashCode() {
		int i = super.hashCode() * 28629151;
		String str = this.description;
		// Example: with super hash h, description "Hi" and no listener, the result is (h*28629151
		// + "Hi".hashCode())*31 + 0.
		return (i + (str != null ? str.hashCode() : 0)) * 31 + (this.clickListener != null ? 1 : 0);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GoOrderDetailEvaluationBannerModel_) || !super.equals(obj)) {
			return false;
		}
		GoOrderDetailEvaluationBannerModel_ goOrderDetailEvaluationBannerModel_ = (GoOrderDetailEvaluationBannerModel_) obj;
		goOrderDetailEvaluationBannerModel_.getClass();
		String str = this.description;
		if (str == null ? goOrderDetailEvaluationBannerModel_.description != null : !str.equals(goOrderDetailEvaluationBannerModel_.description)) {
			return false;
		}
		// Only the presence of a listener counts, as in hashCode, so two models that differ only
		// in which listener they carry are equal.
		return (this.clickListener == null) == (goOrderDetailEvaluationBannerModel_.clickListener == null);
	}

	@Override
	public final void bind(GoOrderDetailEvaluationBanner obj) {
		GoOrderDetailEvaluationBanner goOrderDetailEvaluationBanner = obj;
		goOrderDetailEvaluationBanner.setClickListener(clickListener);
		goOrderDetailEvaluationBanner.setDescription(description);
	}

	/**
	 * Partial bind: compared with the model last bound to this view, only a changed description,
	 * or a listener that appears or disappears, is pushed. A model of another class gets both
	 * fields.
	 */
	@Override
	public final void bind(GoOrderDetailEvaluationBanner obj, EpoxyModel epoxyModel) {
		GoOrderDetailEvaluationBanner goOrderDetailEvaluationBanner = obj;
		if (!(epoxyModel instanceof GoOrderDetailEvaluationBannerModel_)) {
			goOrderDetailEvaluationBanner.setClickListener(clickListener);
			goOrderDetailEvaluationBanner.setDescription(description);
			return;
		}
		GoOrderDetailEvaluationBannerModel_ goOrderDetailEvaluationBannerModel_ = (GoOrderDetailEvaluationBannerModel_) epoxyModel;
		if ((clickListener == null) != (goOrderDetailEvaluationBannerModel_.clickListener == null)) {
			goOrderDetailEvaluationBanner.setClickListener(clickListener);
		}
		String str = description;
		if (str == null ? goOrderDetailEvaluationBannerModel_.description != null : !str.equals(goOrderDetailEvaluationBannerModel_.description)) {
			goOrderDetailEvaluationBanner.setDescription(description);
		}
	}

	/**
	 * The view is created in buildView, so asking for a layout id is an error.
	 */
	@Override
	public final int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	/**
	 * Spans every column, so the banner is full width in a grid.
	 */
	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		return totalSpanCount;
	}

	@Override
	public final int getViewType() {
		return 0;
	}

	@Override
	public final GoOrderDetailEvaluationBannerModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GoOrderDetailEvaluationBannerModel_{description_String=");
		sb.append(description);
		sb.append(", clickListener_OnClickListener=");
		sb.append(clickListener);
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderDetailEvaluationBanner obj) {
	}

	@Override
	public final void onVisibilityStateChanged(int visibilityState, GoOrderDetailEvaluationBanner obj) {
	}

	/**
	 * Clearing the listener keeps a recycled banner from running the previous row's handler.
	 */
	@Override
	public final void unbind(GoOrderDetailEvaluationBanner obj) {
		GoOrderDetailEvaluationBanner GoOrderDetailEvaluationBanner = obj;
		GoOrderDetailEvaluationBanner.setClickListener(null);
	}

	@Override
	public final View buildView(ViewGroup parent) {
		GoOrderDetailEvaluationBanner goOrderDetailEvaluationBanner = new GoOrderDetailEvaluationBanner(parent.getContext());
		goOrderDetailEvaluationBanner.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return goOrderDetailEvaluationBanner;
	}

  @Override
  public GoOrderDetailEvaluationBannerModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderDetailEvaluationBannerModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public GoOrderDetailEvaluationBannerModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public GoOrderDetailEvaluationBannerModel_ description(String description) {
    // Marks the required field as assigned before storing the value; null is accepted.
    assignedFields.set(0);
    onMutation();
    this.description = description;
    return this;
  }
}
