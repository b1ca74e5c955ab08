/*
 * Describes the full-width shopping cart summary row: six display strings (total, subtotal,
 * product count, delivery price, assembly price and discount) and a float mass, applied to a
 * GoShoppingCartInfoModelView built in code. Each string setter rejects null and sets its own bit
 * in assignedProperties, and addTo throws unless all six bits are set. Mass is optional and
 * defaults to 0. bind applies every value or, against a previous model of this class, only those
 * that differ. equals and hashCode compare the same seven values, so the base class can detect a
 * change between add and bind.
 */
package go.shoppingcart.list.itemview;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class GoShoppingCartInfoModelViewModel_ extends EpoxyModel<GoShoppingCartInfoModelView>
    implements GeneratedModel<GoShoppingCartInfoModelView> {
  /**
   * Bit 0 is productCount, 1 subtotal, 2 deliveryPrice, 3 assemblyPrice, 4 discount and 5 total.
   * Index 6 is never set, because mass carries no required check.
   */
  public final BitSet assignedProperties = new BitSet(7);
  /**
   * The string fields have no default; addTo ensures each has been assigned a non-null value
   * before the model is added.
   */
  public String total_String;
  public String subtotal_String;
  public String productCount_String;
  public String deliveryPrice_String;
  public String assemblyPrice_String;
  public String discount_String;
  /**
   * A primitive, so it is never null; it starts at 0 and stays there if mass is never called.
   */
  public float mass_Float = 0;

  @Override
  public final View buildView(ViewGroup parent) {
    GoShoppingCartInfoModelView v = new GoShoppingCartInfoModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void handlePostBind(final GoShoppingCartInfoModelView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final GoShoppingCartInfoModelView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(GoShoppingCartInfoModelView object) {
    // The full bind pushes all seven values, so a recycled view shows nothing left over from its
    // previous row.
    object.setTotal(total_String);
    object.setSubtotal(subtotal_String);
    object.setProductCount(productCount_String);
    object.setDeliveryPrice(deliveryPrice_String);
    object.setDiscount(discount_String);
    object.setMass(mass_Float);
    object.setAssemblyPrice(assemblyPrice_String);
  }

  @Override
  public final void bind(GoShoppingCartInfoModelView object, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to diff against, so everything is
    // applied.
    if (!(previousModel instanceof GoShoppingCartInfoModelViewModel_)) {
      bind(object);
      return;
    }
    GoShoppingCartInfoModelViewModel_ that = (GoShoppingCartInfoModelViewModel_) previousModel;
    // Each string is compared null-safely, and its setter runs only on a real change, such as a
    // total going from "10" to "12".
    if (total_String != null ? !total_String.equals(that.total_String) : that.total_String != null) {
      object.setTotal(total_String);
    }
    if (subtotal_String != null ? !subtotal_String.equals(that.subtotal_String) : that.subtotal_String != null) {
      object.setSubtotal(subtotal_String);
    }
    if (productCount_String != null ? !productCount_String.equals(that.productCount_String) : that.productCount_String != null) {
      object.setProductCount(productCount_String);
    }
    if (deliveryPrice_String != null ? !deliveryPrice_String.equals(that.deliveryPrice_String) : that.deliveryPrice_String != null) {
      object.setDeliveryPrice(deliveryPrice_String);
    }
    if (discount_String != null ? !discount_String.equals(that.discount_String) : that.discount_String != null) {
      object.setDiscount(discount_String);
    }
    // Float.compare treats NaN as equal to NaN and -0.0f as different from 0.0f. A NaN mass
    // therefore does not call setMass on every rebind, while a change from 1.5f to 2.0f does.
    if (Float.compare(that.mass_Float, mass_Float) != 0) {
      object.setMass(mass_Float);
    }
    if (assemblyPrice_String != null ? !assemblyPrice_String.equals(that.assemblyPrice_String) : that.assemblyPrice_String != null) {
      object.setAssemblyPrice(assemblyPrice_String);
    }
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  /**
   * Bit 5 marks total, which is the first bit addTo checks.
   */
  public final GoShoppingCartInfoModelViewModel_ total(String total) {
    if (total == null) {
      throw new IllegalArgumentException("total cannot be null");
    }
    // The bit is set only after the null check passes, so a rejected call leaves the model
    // unchanged.
    assignedProperties.set(5);
    onMutation();
    this.total_String = total;
    return this;
  }

  public final GoShoppingCartInfoModelViewModel_ subtotal(String subtotal) {
    if (subtotal == null) {
      throw new IllegalArgumentException("subtotal cannot be null");
    }
    // Bit 1 marks subtotal; the remaining string setters follow the same pattern with their own
    // bits.
    assignedProperties.set(1);
    onMutation();
    this.subtotal_String = subtotal;
    return this;
  }

  public final GoShoppingCartInfoModelViewModel_ productCount(String productCount) {
    if (productCount == null) {
      throw new IllegalArgumentException("productCount cannot be null");
    }
    assignedProperties.set(0);
    onMutation();
    this.productCount_String = productCount;
    return this;
  }

  public final GoShoppingCartInfoModelViewModel_ deliveryPrice(String deliveryPrice) {
    if (deliveryPrice == null) {
      throw new IllegalArgumentException("deliveryPrice cannot be null");
    }
    assignedProperties.set(2);
    onMutation();
    this.deliveryPrice_String = deliveryPrice;
    return this;
  }

  public final GoShoppingCartInfoModelViewModel_ assemblyPrice(String assemblyPrice) {
    if (assemblyPrice == null) {
      throw new IllegalArgumentException("assemblyPrice cannot be null");
    }
    // Bit 3 marks assembly price, which is the last bit addTo checks.
    assignedProperties.set(3);
    onMutation();
    this.assemblyPrice_String = assemblyPrice;
    return this;
  }

  public final GoShoppingCartInfoModelViewModel_ discount(String discount) {
    if (discount == null) {
      throw new IllegalArgumentException("discount cannot be null");
    }
    assignedProperties.set(4);
    onMutation();
    this.discount_String = discount;
    return this;
  }

  @Override
  public final GoShoppingCartInfoModelViewModel_ id(long id) {
    // Returns this typed model so the id call can be chained with the property setters.
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoShoppingCartInfoModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoShoppingCartInfoModelView object) {
  }

  /**
   * Left empty: the row has no listeners to release, and the next bind overwrites every value.
   */
  @Override
  public final void unbind(GoShoppingCartInfoModelView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GoShoppingCartInfoModelViewModel_)) return false;
    // The base class compares its own state, including the id, before the fields below.
    if (!super.equals(o)) return false;
    GoShoppingCartInfoModelViewModel_ that = (GoShoppingCartInfoModelViewModel_) o;
    if (productCount_String != null ? !productCount_String.equals(that.productCount_String) : that.productCount_String != null) {
      return false;
    }
    if (subtotal_String != null ? !subtotal_String.equals(that.subtotal_String) : that.subtotal_String != null) {
      return false;
    }
    if (deliveryPrice_String != null ? !deliveryPrice_String.equals(that.deliveryPrice_String) : that.deliveryPrice_String != null) {
      return false;
    }
    if (assemblyPrice_String != null ? !assemblyPrice_String.equals(that.assemblyPrice_String) : that.assemblyPrice_String != null) {
      return false;
    }
    if (discount_String != null ? !discount_String.equals(that.discount_String) : that.discount_String != null) {
      return false;
    }
    if (total_String != null ? !total_String.equals(that.total_String) : that.total_String != null) {
      return false;
    }
    // Mass is compared with Float.compare, the same rule the diffing bind uses.
    if (Float.compare(that.mass_Float, mass_Float) != 0) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Each string's hash is added to the running value, which is then multiplied by 31; the base
    // hash is first scaled by 28629151, and int overflow simply wraps.
    int result = super.hashCode() * 28629151;
    result = 31 * (result + (productCount_String != null ? productCount_String.hashCode() : 0));
    result = 31 * (result + (subtotal_String != null ? subtotal_String.hashCode() : 0));
    result = 31 * (result + (deliveryPrice_String != null ? deliveryPrice_String.hashCode() : 0));
    result = 31 * (result + (assemblyPrice_String != null ? assemblyPrice_String.hashCode() : 0));
    result = 31 * (result + (discount_String != null ? discount_String.hashCode() : 0));
    result = 31 * (result + (total_String != null ? total_String.hashCode() : 0));
    // Both 0.0f and -0.0f compare equal to +0.0f here and add 0, while other masses add their raw
    // bits; 1.0f, for example, adds 1065353216. Models that are equal under Float.compare have
    // identical bits, so equal models still hash alike.
    result = result + (mass_Float != +0.0f ? Float.floatToIntBits(mass_Float) : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "GoShoppingCartInfoModelViewModel_{" +
        "productCount_String=" + productCount_String +
        ", subtotal_String=" + subtotal_String +
        ", deliveryPrice_String=" + deliveryPrice_String +
        ", assemblyPrice_String=" + assemblyPrice_String +
        ", discount_String=" + discount_String +
        ", total_String=" + total_String +
        ", mass_Float=" + mass_Float +
        "}" + super.toString();
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // The checks run in a fixed order: total, subtotal, product count, delivery, discount, then
    // assembly. A model missing both discount and assembly price fails with the setDiscount
    // message.
    if (!assignedProperties.get(5)) {
      throw new IllegalStateException("A value is required for setTotal");
    }
    if (!assignedProperties.get(1)) {
      throw new IllegalStateException("A value is required for setSubtotal");
    }
    if (!assignedProperties.get(0)) {
      throw new IllegalStateException("A value is required for setProductCount");
    }
    if (!assignedProperties.get(2)) {
      throw new IllegalStateException("A value is required for setDeliveryPrice");
    }
    if (!assignedProperties.get(4)) {
      throw new IllegalStateException("A value is required for setDiscount");
    }
    if (!assignedProperties.get(3)) {
      throw new IllegalStateException("A value is required for setAssemblyPrice");
    }
  }

  @Override
  public GoShoppingCartInfoModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoShoppingCartInfoModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * mass has no null check and sets no bit, so callers may skip it and keep 0.
   */
  public GoShoppingCartInfoModelViewModel_ mass(float mass) {
    onMutation();
    this.mass_Float = mass;
    return this;
  }
}
