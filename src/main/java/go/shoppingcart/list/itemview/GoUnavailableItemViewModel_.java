/*
 * Epoxy model for a GoUnavailableItemView that is built in code rather than from a layout. The
 * model holds seven display values and pushes them into the view through setters. When Epoxy
 * passes the previously bound model, bind calls only the setters whose values differ. name is the
 * only required value: its setter rejects null and records it in requiredFields, and addTo throws
 * if it was never set. Every setter calls onMutation before it changes a field, which lets Epoxy
 * detect changes made after the model was added.
 */
package go.shoppingcart.list.itemview;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SwipeMenuVisible;

public class GoUnavailableItemViewModel_ extends EpoxyModel<GoUnavailableItemView>
		implements GeneratedModel<GoUnavailableItemView> {
	/**
	 * Seven bits, one per attribute, but only bit 2 (name) is ever set or checked.
	 */
	public final BitSet requiredFields = new BitSet(7);

	/**
	 * Unlike the other fields, name has no default. It must be set through name(String) before
	 * addTo.
	 */
	public String name;
	public String itemImageUrl = null;
	public ShoppingCartEpoxyController.KeyedUnavailableProductListener unavailableItemListener = null;
	public String productUnit = null;
	public String price = null;
	public boolean extendedMode = false;
	public SwipeMenuVisible swipeMenuVisible = null;

	@Override
	public final GoUnavailableItemViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	/**
	 * Acts as a diff bind against the model that was previously shown in this view. For example,
	 * if only price differs between the two models, only setPrice is called.
	 */
	@Override
	public final void bind(GoUnavailableItemView object, EpoxyModel model) {
		GoUnavailableItemView view = object;
		// A previous model of another type gives nothing to compare against, so every value is
		// pushed through the full bind.
		if (!(model instanceof GoUnavailableItemViewModel_)) {
			bind(view);
			return;
		}
		GoUnavailableItemViewModel_ that = (GoUnavailableItemViewModel_) model;
		// The null-safe comparison treats null and a non-null value as different, so clearing a
		// field to null still calls the setter.
		if ((name == null ? that.name != null : !name.equals(that.name))) {
			view.setName(name);
		}
		if ((productUnit == null ? that.productUnit != null : !productUnit.equals(that.productUnit))) {
			view.setProductUnit(productUnit);
		}
		if (extendedMode != that.extendedMode) {
			view.setExtendedMode(extendedMode);
		}
		if ((swipeMenuVisible == null ? that.swipeMenuVisible != null : !swipeMenuVisible.equals(that.swipeMenuVisible))) {
			view.setSwipeMenuVisible(swipeMenuVisible);
		}
		if ((unavailableItemListener == null ? that.unavailableItemListener != null : !unavailableItemListener.equals(that.unavailableItemListener))) {
			view.setUnavailableItemListener(unavailableItemListener);
		}
		if ((price == null ? that.price != null : !price.equals(that.price))) {
			view.setPrice(price);
		}
		if ((itemImageUrl == null ? that.itemImageUrl != null : !itemImageUrl.equals(that.itemImageUrl))) {
			view.setItemImageUrl(itemImageUrl);
		}
	}

	/**
	 * Pushes all seven values, nulls included. Epoxy uses this when there is no previous model of
	 * this type to compare with.
	 */
	@Override
	public final void bind(GoUnavailableItemView view) {
		view.setName(name);
		view.setProductUnit(productUnit);
		view.setExtendedMode(extendedMode);
		view.setSwipeMenuVisible(swipeMenuVisible);
		view.setUnavailableItemListener(unavailableItemListener);
		view.setPrice(price);
		view.setItemImageUrl(itemImageUrl);
	}

	/**
	 * Compares the base Epoxy state first, then each field with null-safe equals. This is what
	 * Epoxy uses to decide whether the row must be rebound.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GoUnavailableItemViewModel_)) return false;
		if (!super.equals(o)) return false;

		GoUnavailableItemViewModel_ that = (GoUnavailableItemViewModel_) o;

		if (itemImageUrl != null ? !itemImageUrl.equals(that.itemImageUrl) : that.itemImageUrl != null) return false;
		if (unavailableItemListener != null ? !unavailableItemListener.equals(that.unavailableItemListener) : that.unavailableItemListener != null) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (productUnit != null ? !productUnit.equals(that.productUnit) : that.productUnit != null) return false;
		if (price != null ? !price.equals(that.price) : that.price != null) return false;
		if (extendedMode != that.extendedMode) return false;
		if (swipeMenuVisible != null ? !swipeMenuVisible.equals(that.swipeMenuVisible) : that.swipeMenuVisible != null) return false;

		return true;
	}

	/**
	 * Folds the fields in the same order as equals, starting from the super hash scaled by 31^5,
	 * so equal models hash equally.
	 */
	@Override
	public final int hashCode() {
		// 28629151 == 31^5
		int result = super.hashCode() * 28629151 + (itemImageUrl != null ? itemImageUrl.hashCode() : 0);
		result = 31 * result + (unavailableItemListener != null ? unavailableItemListener.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (productUnit != null ? productUnit.hashCode() : 0);
		result = 31 * result + (price != null ? price.hashCode() : 0);
		result = 31 * result + (extendedMode ? 1 : 0);
		result = 31 * result + (swipeMenuVisible != null ? swipeMenuVisible.hashCode() : 0);
		return result;
	}

	@Override
	public final String toString() {
		return "GoUnavailableItemViewModel_{"
				+ "itemImageUrl_String=" + itemImageUrl
				+ ", unavailableItemListener_KeyedUnavailableProductListener=" + unavailableItemListener
				+ ", name_String=" + name
				+ ", productUnit_String=" + productUnit
				+ ", price_String=" + price
				+ ", extendedMode_Boolean=" + extendedMode
				+ ", swipeMenuVisible_SwipeMenuVisible=" + swipeMenuVisible
				+ "}"
				+ super.toString();
	}

	/**
	 * This model has no layout resource because the view is built in buildView, so asking for a
	 * layout always throws.
	 */
	@Override
	public final int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public final int getViewType() {
		return 0;
	}

	/**
	 * Returns the full span count, so the item fills a whole row in a grid. For example, with 3
	 * spans it takes all 3.
	 */
	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		return totalSpanCount;
	}

	/**
	 * The view gets a new View from the parent's context, full parent width and a height that
	 * wraps its content. MarginLayoutParams lets the parent apply margins to it.
	 */
	@Override
	public final View buildView(ViewGroup parent) {
		GoUnavailableItemView view = new GoUnavailableItemView(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}

	/**
	 * Only the listener is cleared, so a recycled view does not keep calling the listener of an
	 * item it no longer shows. The other values stay until the next bind.
	 */
	@Override
	public final void unbind(GoUnavailableItemView object) {
		object.setUnavailableItemListener(null);
	}

	/**
	 * Reports a model that was changed while its bind was running.
	 */
	@Override
	public final void handlePostBind(GoUnavailableItemView object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	/**
	 * Reports a model that was changed between addTo and binding.
	 */
	@Override
	public final void handlePreBind(EpoxyViewHolder holder, GoUnavailableItemView object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * Visibility changes are ignored by this model.
	 */
	@Override
	public final void onVisibilityStateChanged(int visibilityState, GoUnavailableItemView object) {
	}

	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoUnavailableItemView object) {
	}

	/**
	 * Setter for the only required value. A null argument throws before any state changes, so
	 * requiredFields is not marked for a rejected call.
	 */
	public final GoUnavailableItemViewModel_ name(String name) {
		if (name == null) {
			throw new IllegalArgumentException("name cannot be null");
		}
		// Sets bit 2 before onMutation and the assignment. If onMutation throws, the bit is
		// already set while name keeps its old value.
		requiredFields.set(2);
		onMutation();
		this.name = name;
		return this;
	}

	/**
	 * The required check runs only after the model has been added and registered. A model without
	 * a name is therefore rejected with IllegalStateException after being attached.
	 */
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		if (!requiredFields.get(2)) {
			throw new IllegalStateException("A value is required for setName");
		}
	}

  @Override
  public GoUnavailableItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoUnavailableItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * The optional setters accept any value, including null. They leave requiredFields untouched,
   * and each one calls onMutation before assigning so that Epoxy can flag changes made after the
   * model was added.
   */
  public GoUnavailableItemViewModel_ extendedMode(boolean extendedMode) {
    onMutation();
    this.extendedMode = extendedMode;
    return this;
  }

  public GoUnavailableItemViewModel_ itemImageUrl(String itemImageUrl) {
    onMutation();
    this.itemImageUrl = itemImageUrl;
    return this;
  }

  public GoUnavailableItemViewModel_ price(String price) {
    onMutation();
    this.price = price;
    return this;
  }

  public GoUnavailableItemViewModel_ productUnit(String productUnit) {
    onMutation();
    this.productUnit = productUnit;
    return this;
  }
}
