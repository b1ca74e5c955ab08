/*
 * Describes one full-width order item row with title, quantity and total price texts plus an
 * optional image string, all bound onto a view built in code. The title, quantity and totalPrice
 * setters each mark a bit in assignedFields, and addTo throws if any of them is missing, so all
 * three must be called before the model is added. The image may be left null. Setters call
 * onMutation, and the bind checks compare the model with its state at add time, so the model must
 * stay unchanged once added. The partial bind pushes only strings that changed.
 */
package go.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class GoOrderItemViewModel_ extends EpoxyModel<GoOrderItemView> implements GeneratedModel<GoOrderItemView>
{

	/**
	 * Bit 0 is title, bit 1 is quantity and bit 2 is totalPrice. A bit records that the setter
	 * ran, even with a null argument.
	 */
	public final BitSet assignedFields = new BitSet(4);
	public String title;
	public String quantity;
	public String totalPrice;
	/**
	 * Optional: addTo never requires it, and it defaults to null.
	 */
	public String image = null;

	@Override
	public final void handlePostBind(GoOrderItemView obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder holder, GoOrderItemView obj, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
		// The checks run in the order totalPrice, quantity, title, so when all three are missing
		// the message names setTotalPrice.
		if (!assignedFields.get(2)) {
			throw new IllegalStateException("A value is required for setTotalPrice");
		} else if (!assignedFields.get(1)) {
			throw new IllegalStateException("A value is required for setQuantity");
		} else if (!assignedFields.get(0)) {
			throw new IllegalStateException("A value is required for setTitle");
		}
	}

	@Override
	public final int hashCode() {
		int i = super.hashCode() * 28629151;
		String str = this.title;
		// Each string adds its hashCode, or 0 when null, and then the sum is multiplied by 31.
		// Example: with all four strings null and super hash h, the result is h*28629151*31*31*31.
		int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
		String str2 = this.quantity;
		int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
		String str3 = this.totalPrice;
		int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
		String str4 = this.image;
		return hashCode3 + (str4 != null ? str4.hashCode() : 0);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GoOrderItemViewModel_) || !super.equals(obj)) {
			return false;
		}
		GoOrderItemViewModel_ goOrderItemViewModel_ = (GoOrderItemViewModel_) obj;
		goOrderItemViewModel_.getClass();
		String str = this.title;
		if (str == null ? goOrderItemViewModel_.title != null : !str.equals(goOrderItemViewModel_.title)) {
			return false;
		}
		String str2 = this.quantity;
		if (str2 == null ? goOrderItemViewModel_.quantity != null : !str2.equals(goOrderItemViewModel_.quantity)) {
			return false;
		}
		String str3 = this.totalPrice;
		if (str3 == null ? goOrderItemViewModel_.totalPrice != null : !str3.equals(goOrderItemViewModel_.totalPrice)) {
			return false;
		}
		String str4 = this.image;
		String str5 = goOrderItemViewModel_.image;
		// All four strings are compared by value with null-safe equals, so equals agrees with
		// hashCode.
		return str4 == null ? str5 == null : str4.equals(str5);
	}

	/**
	 * The full bind pushes totalPrice, quantity, title and then image, the same order in which the
	 * partial bind checks them.
	 */
	@Override
	public final void bind(GoOrderItemView obj) {
		GoOrderItemView goOrderItemView = obj;
		goOrderItemView.setTotalPrice(totalPrice);
		goOrderItemView.setQuantity(quantity);
		goOrderItemView.setTitle(title);
		goOrderItemView.setImage(image);
	}

	/**
	 * Partial bind: compared with the model previously bound to this view, only changed strings
	 * are pushed, and a model of another class gets the full set. Example: if only quantity
	 * changed from "1" to "2", only setQuantity runs.
	 */
	@Override
	public final void bind(GoOrderItemView obj, EpoxyModel epoxyModel) {
		GoOrderItemView goOrderItemView = obj;
		if (!(epoxyModel instanceof GoOrderItemViewModel_)) {
			goOrderItemView.setTotalPrice(totalPrice);
			goOrderItemView.setQuantity(quantity);
			goOrderItemView.setTitle(title);
			goOrderItemView.setImage(image);
			return;
		}
		GoOrderItemViewModel_ goOrderItemViewModel_ = (GoOrderItemViewModel_) epoxyModel;
		String str = totalPrice;
		if (str == null ? goOrderItemViewModel_.totalPrice != null : !str.equals(goOrderItemViewModel_.totalPrice)) {
			goOrderItemView.setTotalPrice(totalPrice);
		}
		String str2 = quantity;
		if (str2 == null ? goOrderItemViewModel_.quantity != null : !str2.equals(goOrderItemViewModel_.quantity)) {
			goOrderItemView.setQuantity(quantity);
		}
		String str3 = title;
		if (str3 == null ? goOrderItemViewModel_.title != null : !str3.equals(goOrderItemViewModel_.title)) {
			goOrderItemView.setTitle(title);
		}
		String str4 = image;
		String str5 = goOrderItemViewModel_.image;
		if (str4 == null ? str5 != null : !str4.equals(str5)) {
			goOrderItemView.setImage(image);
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
	public final GoOrderItemViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GoOrderItemViewModel_{title_String=");
		sb.append(title);
		sb.append(", quantity_String=");
		sb.append(quantity);
		sb.append(", totalPrice_String=");
		sb.append(totalPrice);
		sb.append(", image_String=");
		sb.append(image);
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderItemView obj) {
	}

	@Override
	public final void onVisibilityStateChanged(int visibilityState, GoOrderItemView obj) {
	}

	/**
	 * No listener is held, so nothing is cleared.
	 */
	@Override
	public final void unbind(GoOrderItemView obj) {
	}

	@Override
	public final View buildView(ViewGroup parent) {
		GoOrderItemView goOrderItemView = new GoOrderItemView(parent.getContext());
		goOrderItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return goOrderItemView;
	}

  @Override
  public GoOrderItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Sets no bit because the image is optional; null is stored as given.
   */
  public GoOrderItemViewModel_ image(String image) {
    onMutation();
    this.image = image;
    return this;
  }

  public GoOrderItemViewModel_ quantity(String quantity) {
    // Marks quantity as assigned for the addTo check; null is accepted.
    assignedFields.set(1);
    onMutation();
    this.quantity = quantity;
    return this;
  }

  public GoOrderItemViewModel_ title(String title) {
    assignedFields.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public GoOrderItemViewModel_ totalPrice(String totalPrice) {
    assignedFields.set(2);
    onMutation();
    this.totalPrice = totalPrice;
    return this;
  }
}
