/*
 * Describes one full-width info row with a name, a required description and an icon resource id,
 * bound onto a view built in code. The name is tracked through assignedFields: name(int) sets bit
 * 0 and clears bit 1. From those bits, bind chooses between the int name, a null name and an empty
 * string. addTo requires bit 2, which only description(...) sets, and description(...) rejects
 * null. Setters call onMutation, so changes belong before addTo.
 */
package go.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class GoOrderInfoBlockViewModel_ extends EpoxyModel<GoOrderInfoBlockView> implements GeneratedModel<GoOrderInfoBlockView>
{

	// Bit 0: name set as an int, bit 1: name set as a string, bit 2: description set
	public final BitSet assignedFields = new BitSet(4);
	/**
	 * Int name, 0 by default; it reaches the view only when bit 0 is set.
	 */
	public int name = 0;
	public String description;
	/**
	 * Icon resource id, 0 when never set; it is passed to the view on every full bind.
	 */
	public int iconRes = 0;

	public final GoOrderInfoBlockViewModel_ description(String description) {
		if (description == null) {
			// Null is refused before any bit is set, so a failed call leaves the model unchanged.
			throw new IllegalArgumentException("description cannot be null");
		}
		assignedFields.set(2);
		onMutation();
		this.description = description;
		return this;
	}

	public final GoOrderInfoBlockViewModel_ name(int name) {
		assignedFields.set(0);
		// Clearing bit 1 keeps at most one name bit set, which the bind branches rely on.
		assignedFields.clear(1);
		onMutation();
		this.name = name;
		return this;
	}

	@Override
	public final void handlePostBind(GoOrderInfoBlockView obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder holder, GoOrderInfoBlockView obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
		if (!assignedFields.get(2)) {
			throw new IllegalStateException("A value is required for setDescription");
		}
	}

	@Override
	public final int hashCode() {
		// Example: with super hash h, name 7, description "x" and iconRes 3, the result is
		// ((h*28629151 + 7)*961 + "x".hashCode())*31 + 3.
		int i = (super.hashCode() * 28629151 + name) * 961;
		String str = this.description;
		return (i + (str != null ? str.hashCode() : 0)) * 31 + iconRes;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GoOrderInfoBlockViewModel_) || !super.equals(obj)) {
			return false;
		}
		GoOrderInfoBlockViewModel_ goOrderInfoBlockViewModel_ = (GoOrderInfoBlockViewModel_) obj;
		goOrderInfoBlockViewModel_.getClass();
		if (this.name != goOrderInfoBlockViewModel_.name) {
			return false;
		}
		String str = this.description;
		if (str == null ? goOrderInfoBlockViewModel_.description != null : !str.equals(goOrderInfoBlockViewModel_.description)) {
			return false;
		}
		// Only field values are compared, not assignedFields, so a model that never set a name
		// equals one that called name(0).
		return this.iconRes == goOrderInfoBlockViewModel_.iconRes;
	}

	@Override
	public final void bind(GoOrderInfoBlockView goOrderInfoBlockView) {
		// Bit 0 wins over bit 1. With neither bit set, an empty name is bound.
		if (assignedFields.get(0)) {
			goOrderInfoBlockView.setName(name);
		} else if (assignedFields.get(1)) {
			goOrderInfoBlockView.setName(null);
		} else {
			goOrderInfoBlockView.setName("");
		}
		goOrderInfoBlockView.setIconRes(iconRes);
		goOrderInfoBlockView.setDescription(description);
	}

	/**
	 * Partial bind against the previously bound model. Example for the name: the previous model
	 * called name(5) and this one set no name. Neither bit 0 nor bit 1 is set here, the previous
	 * model has bit 0, so the view gets setName("").
	 */
	@Override
	public final void bind(GoOrderInfoBlockView obj, EpoxyModel epoxyModel) {
		GoOrderInfoBlockView goOrderInfoBlockView = obj;
		if (!(epoxyModel instanceof GoOrderInfoBlockViewModel_)) {
			bind(goOrderInfoBlockView);
			return;
		}
		GoOrderInfoBlockViewModel_ goOrderInfoBlockViewModel_ = (GoOrderInfoBlockViewModel_) epoxyModel;
		BitSet bitSet = goOrderInfoBlockViewModel_.assignedFields;
		if (assignedFields.get(0)) {
			int i = name;
			if (i != goOrderInfoBlockViewModel_.name) {
				goOrderInfoBlockView.setName(i);
			}
		} else if (assignedFields.get(1)) {
			// A null name is pushed only when the previous model was not already in the null-name
			// state.
			if (!bitSet.get(1)) {
				goOrderInfoBlockView.setName(null);
			}
		} else if (bitSet.get(0) || bitSet.get(1)) {
			goOrderInfoBlockView.setName("");
		}
		// The icon and the description are re-set only when their values differ from the previous
		// model's.
		int i2 = iconRes;
		if (i2 != goOrderInfoBlockViewModel_.iconRes) {
			goOrderInfoBlockView.setIconRes(i2);
		}
		String str = description;
		String str2 = goOrderInfoBlockViewModel_.description;
		if (str == null ? str2 != null : !str.equals(str2)) {
			goOrderInfoBlockView.setDescription(description);
		}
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
	public final GoOrderInfoBlockViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GoOrderInfoBlockViewModel_{name_Int=");
		sb.append(name);
		sb.append(", name_String=");
		sb.append((Object) null);
		sb.append(", description_String=");
		sb.append(description);
		sb.append(", iconRes_Int=");
		sb.append(iconRes);
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderInfoBlockView obj) {
	}

	@Override
	public final void onVisibilityStateChanged(int visibilityState, GoOrderInfoBlockView obj) {
	}

	/**
	 * This model sets no listener, so unbind has nothing to release.
	 */
	@Override
	public final void unbind(GoOrderInfoBlockView obj) {
	}

	@Override
	public final View buildView(ViewGroup parent) {
		// Full width and content height, with MarginLayoutParams so the parent can apply margins.
		GoOrderInfoBlockView goOrderInfoBlockView = new GoOrderInfoBlockView(parent.getContext());
		goOrderInfoBlockView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return goOrderInfoBlockView;
	}

  @Override
  public GoOrderInfoBlockViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderInfoBlockViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Touches no bit in assignedFields; an icon that is never set stays 0 and is still passed to the
   * view.
   */
  public GoOrderInfoBlockViewModel_ iconRes(int iconRes) {
    onMutation();
    this.iconRes = iconRes;
    return this;
  }
}
