/*
 * Describes one full-width row showing two float ratings in an Epoxy list; bind copies both
 * ratings onto a view built in code. The model has no required fields and holds nothing that
 * unbind must release. Each setter calls onMutation before writing, and the bind checks compare
 * the model with its state at add time, so the ratings must be final before addTo. equals and the
 * partial bind use Float.compare, so NaN matches NaN while 0.0 and -0.0 differ.
 */
package go.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class GoOrderDetailEvaluationModel_ extends EpoxyModel<GoOrderDetailEvaluation> implements GeneratedModel<GoOrderDetailEvaluation>
{

	public float assemblyRating;
	public float deliveryRating;

	@Override
	public final void handlePostBind(GoOrderDetailEvaluation obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder holder, GoOrderDetailEvaluation obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
	}

	@Override
	public final int hashCode() {
		int i = super.hashCode() * 28629151;
		float f = this.assemblyRating;
		// A rating of 0.0 or -0.0 adds 0, because the != test treats -0.0 as zero; any other value
		// adds its raw bits. Example: assemblyRating 4.5 adds Float.floatToIntBits(4.5f) before
		// the multiplication by 31.
		int floatToIntBits = (i + (f != 0.0F ? Float.floatToIntBits(f) : 0)) * 31;
		float f2 = this.deliveryRating;
		return floatToIntBits + (f2 != 0.0F ? Float.floatToIntBits(f2) : 0);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != this) {
			if (!(obj instanceof GoOrderDetailEvaluationModel_) || !super.equals(obj)) {
				return false;
			}
			GoOrderDetailEvaluationModel_ goOrderDetailEvaluationModel_ = (GoOrderDetailEvaluationModel_) obj;
			goOrderDetailEvaluationModel_.getClass();
			// Float.compare is used instead of ==, so NaN equals NaN. Two models holding NaN stay
			// equal and hash alike.
			return Float.compare(goOrderDetailEvaluationModel_.assemblyRating, this.assemblyRating) == 0 && Float.compare(goOrderDetailEvaluationModel_.deliveryRating, this.deliveryRating) == 0;
		}
		return true;
	}

	@Override
	public final void bind(GoOrderDetailEvaluation obj) {
		GoOrderDetailEvaluation goOrderDetailEvaluation = obj;
		goOrderDetailEvaluation.setAssemblyRating(assemblyRating);
		goOrderDetailEvaluation.setDeliveryRating(deliveryRating);
	}

	/**
	 * Partial bind: each rating is re-set only when Float.compare finds it differs from the
	 * previous model's value, so a change from 0.0 to -0.0 is still pushed.
	 */
	@Override
	public final void bind(GoOrderDetailEvaluation obj, EpoxyModel epoxyModel) {
		GoOrderDetailEvaluation goOrderDetailEvaluation = obj;
		if (!(epoxyModel instanceof GoOrderDetailEvaluationModel_)) {
			goOrderDetailEvaluation.setAssemblyRating(assemblyRating);
			goOrderDetailEvaluation.setDeliveryRating(deliveryRating);
			return;
		}
		GoOrderDetailEvaluationModel_ goOrderDetailEvaluationModel_ = (GoOrderDetailEvaluationModel_) epoxyModel;
		if (Float.compare(goOrderDetailEvaluationModel_.assemblyRating, assemblyRating) != 0) {
			goOrderDetailEvaluation.setAssemblyRating(assemblyRating);
		}
		if (Float.compare(goOrderDetailEvaluationModel_.deliveryRating, deliveryRating) != 0) {
			goOrderDetailEvaluation.setDeliveryRating(deliveryRating);
		}
	}

	/**
	 * The view is created in buildView, so a layout id is never used.
	 */
	@Override
	public final int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	/**
	 * Takes every span, so the row is full width in a grid.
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
	public final GoOrderDetailEvaluationModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GoOrderDetailEvaluationModel_{assemblyRating_Float=");
		sb.append(assemblyRating);
		sb.append(", deliveryRating_Float=");
		sb.append(deliveryRating);
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderDetailEvaluation obj) {
	}

	@Override
	public final void onVisibilityStateChanged(int visibilityState, GoOrderDetailEvaluation obj) {
	}

	/**
	 * This model sets no listener, so unbind has nothing to release.
	 */
	@Override
	public final void unbind(GoOrderDetailEvaluation obj) {
	}

	@Override
	public final View buildView(ViewGroup parent) {
		GoOrderDetailEvaluation goOrderDetailEvaluation = new GoOrderDetailEvaluation(parent.getContext());
		goOrderDetailEvaluation.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return goOrderDetailEvaluation;
	}

  @Override
  public GoOrderDetailEvaluationModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderDetailEvaluationModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * No range check: any float, including negative values or NaN, goes to the view.
   */
  public GoOrderDetailEvaluationModel_ assemblyRating(float assemblyRating) {
    onMutation();
    this.assemblyRating = assemblyRating;
    return this;
  }

  public GoOrderDetailEvaluationModel_ deliveryRating(float deliveryRating) {
    onMutation();
    this.deliveryRating = deliveryRating;
    return this;
  }
}
