/*
 * Epoxy model subclass that adds equality, hashing, debug text and bind-time validation on top of
 * the item fields declared in GoShoppingCartItemView. Epoxy compares models with equals and
 * hashCode to decide which rows changed, so both must cover the same fields. The pre-bind and
 * post-bind hooks check that a model is not changed after being added to a controller. The
 * visibility callbacks and unbind do nothing.
 */
package go.shoppingcart.list.itemview;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class GoShoppingCartItemView_ extends GoShoppingCartItemView
		implements GeneratedModel<GoShoppingCartItemView.Holder> {

	/**
	 * The holder is created without using the parent view; the holder class fills its own views
	 * later.
	 */
	@Override
	public final GoShoppingCartItemView.Holder createNewHolder(ViewParent viewGroup) {
		return new GoShoppingCartItemView.Holder();
	}

	/**
	 * Runs after binding: if any field changed while bind was running, Epoxy's validation reports
	 * this position with the given message.
	 */
	@Override
	public final void handlePostBind(GoShoppingCartItemView.Holder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	/**
	 * Runs before binding and catches changes made after addTo but before the row is bound.
	 */
	@Override
	public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, GoShoppingCartItemView.Holder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * The base addTo runs first and attaches the model; addWithDebugValidation then registers it
	 * so that later mutations can be detected when the controller validates models.
	 */
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	/**
	 * Returns this so that calls can be chained, but the declared type is EpoxyModel, so chained
	 * calls after id only see base-class methods.
	 */
	@Override
	public final EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	/**
	 * The super.equals check compares Epoxy's base state before any item field. Reference fields
	 * are compared with null-safe equals, and primitive fields with !=.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GoShoppingCartItemView_)) return false;
		if (!super.equals(o)) return false;

		GoShoppingCartItemView_ that = (GoShoppingCartItemView_) o;

		if (maxTextLength != that.maxTextLength) return false;
		if (swipeMenuVisible != null ? !swipeMenuVisible.equals(that.swipeMenuVisible) : that.swipeMenuVisible != null) return false;
		if (text != null ? !text.equals(that.text) : that.text != null) return false;
		if (plusButtonEnabled != that.plusButtonEnabled) return false;
		if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (originalPrice != null ? !originalPrice.equals(that.originalPrice) : that.originalPrice != null) return false;
		if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
		if (caption != null ? !caption.equals(that.caption) : that.caption != null) return false;
		if (showWeightToggle != that.showWeightToggle) return false;
		if (unitType != null ? !unitType.equals(that.unitType) : that.unitType != null) return false;
		if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
		if (overloadText != null ? !overloadText.equals(that.overloadText) : that.overloadText != null) return false;

		return true;
	}

	/**
	 * The super hash is scaled by 31^5, and the fields are then folded in with factor 31 in the
	 * same order as in equals. Models that are equal therefore get equal hashes.
	 */
	@Override
	public final int hashCode() {
		// 28629151 == 31^5
		int result = super.hashCode() * 28629151 + maxTextLength;
		result = 31 * result + (swipeMenuVisible != null ? swipeMenuVisible.hashCode() : 0);
		result = 31 * result + (text != null ? text.hashCode() : 0);
		result = 31 * result + (plusButtonEnabled ? 1 : 0);
		result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (originalPrice != null ? originalPrice.hashCode() : 0);
		result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
		result = 31 * result + (caption != null ? caption.hashCode() : 0);
		result = 31 * result + (showWeightToggle ? 1 : 0);
		result = 31 * result + (unitType != null ? unitType.hashCode() : 0);
		result = 31 * result + (listener != null ? listener.hashCode() : 0);
		result = 31 * result + (overloadText != null ? overloadText.hashCode() : 0);
		return result;
	}

	/**
	 * The labels do not match the field names. For example, text is printed as quantity, title as
	 * name and caption as price, so map log output back to fields by position.
	 */
	@Override
	public final String toString() {
		return "GoShoppingCartItemView_"
				+ "{"
				+ "maxTextLength=" + maxTextLength
				+ ", swipeMenuVisible=" + swipeMenuVisible
				+ ", quantity=" + text
				+ ", incrementEnabled=" + plusButtonEnabled
				+ ", icon=" + imageUrl
				+ ", name=" + title
				+ ", total=" + originalPrice
				+ ", totalWithDiscount=" + subtitle
				+ ", price=" + caption
				+ ", canChangeUnit=" + showWeightToggle
				+ ", productUnitType=" + unitType
				+ ", keyedProductListener=" + listener
				+ ", overloadError=" + overloadText
				+ "}"
				+ super.toString();
	}

	/**
	 * Both visibility callbacks are left empty, so a visibility change has no effect on this
	 * model.
	 */
	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoShoppingCartItemView.Holder object) {
	}

	@Override
	public final void onVisibilityStateChanged(int visibilityState, GoShoppingCartItemView.Holder object) {
	}

	/**
	 * Nothing is released on unbind, so the holder keeps whatever listener and values were last
	 * bound to it.
	 */
	@Override
	public final void unbind(GoShoppingCartItemView.Holder object) {
	}
}
