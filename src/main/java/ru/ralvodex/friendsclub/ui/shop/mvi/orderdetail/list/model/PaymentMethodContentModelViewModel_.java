/*
 * Describes one full-width row of the order detail list that shows a PaymentMethodModelUi.Content
 * in a PaymentMethodContentModelView. The content is required. The paymentMethodModel setter
 * rejects null and sets bit 0 of requiredFlags, and addTo throws IllegalStateException if that bit
 * is still clear. Binding hands the whole content to the view; on a rebind it does so only when
 * the content is not equal to the previous model's. equals compares the full content, while
 * hashCode reads only its getSelected() value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.PaymentMethodModelUi;

public class PaymentMethodContentModelViewModel_ extends EpoxyModel<PaymentMethodContentModelView>
    implements GeneratedModel<PaymentMethodContentModelView> {
  /**
   * Bit 0 marks that paymentMethodModel was given through its setter; it is never cleared once
   * set.
   */
  public final BitSet requiredFlags = new BitSet(1);

  /**
   * Writing this field directly bypasses the null check, onMutation and requiredFlags, so addTo
   * still throws unless the setter was also called.
   */
  public PaymentMethodModelUi.Content paymentMethodModel;

  @Override
  public final void handlePostBind(final PaymentMethodContentModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final PaymentMethodContentModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Catches a model that reaches the controller without content, naming the missing value in the
    // message.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setPaymentMethodModel");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    PaymentMethodContentModelView v = new PaymentMethodContentModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void bind(final PaymentMethodContentModelView object) {
    object.setPaymentMethodModel(paymentMethodModel);
  }

  @Override
  public final void bind(final PaymentMethodContentModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof PaymentMethodContentModelViewModel_)) {
      bind(object);
      return;
    }
    PaymentMethodContentModelViewModel_ that = (PaymentMethodContentModelViewModel_) previousModel;
    // Uses the content's own equals, so an equal but distinct content object causes no rebind.
    if (paymentMethodModel != null ? !paymentMethodModel.equals(that.paymentMethodModel) : that.paymentMethodModel != null) {
      object.setPaymentMethodModel(paymentMethodModel);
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
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final PaymentMethodContentModelView view) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, final PaymentMethodContentModelView view) {
  }

  /**
   * Nothing is released on unbind, because no listener is bound for this row.
   */
  @Override
  public final void unbind(final PaymentMethodContentModelView object) {
  }

  @Override
  public final String toString() {
    return "PaymentMethodContentModelViewModel_{" +
        "paymentMethodModel_Content=" + paymentMethodModel +
        "}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentMethodContentModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentMethodContentModelViewModel_ that = (PaymentMethodContentModelViewModel_) o;
    // Compares the whole content, so two models differing only in content fields other than the
    // selected value are still unequal.
    if (paymentMethodModel != null ? !paymentMethodModel.equals(that.paymentMethodModel) : that.paymentMethodModel != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // Only getSelected() of the content feeds the hash, so contents that differ only in other
    // values share a hash and are told apart by equals alone; a base hash h and selected hash s
    // give h*28629151 + s.
    result = result + (paymentMethodModel != null ? paymentMethodModel.getSelected().hashCode() : 0);
    return result;
  }

  public PaymentMethodContentModelViewModel_ paymentMethodModel(PaymentMethodModelUi.Content paymentMethodModel) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model as it was and addTo
    // still fails.
    if (paymentMethodModel == null) {
      throw new IllegalArgumentException("paymentMethodModel cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.paymentMethodModel = paymentMethodModel;
    return this;
  }

  @Override
  public PaymentMethodContentModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentMethodContentModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
