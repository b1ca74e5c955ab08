/*
 * An Epoxy model that describes one SaleSet view: a required SaleView and an optional click
 * listener. addTo enforces that saleView was set, and equals and hashCode let Epoxy diff models
 * and catch changes after adding. bind sets the listener and then the model on the view, or only
 * the ones that changed since the previous model. unbind clears the listener.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.items;

import android.view.View;
import android.view.ViewGroup;

import sales.epoxy.SalesEpoxyFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class SaleSetModel_ extends EpoxyModel<SaleSet> implements GeneratedModel<SaleSet> {
   /**
    * Required: only the saleView setter stores it and sets bit 0, and addTo throws without it even
    * though its message names setModel.
    */
   public SaleView saleView;

   /**
    * Only bit 0 is read; clickListener leaves the set untouched.
    */
   public final BitSet assignedFields = new BitSet(2);
   /**
    * Compared only as present or absent, so replacing one non-null listener with another keeps
    * models equal.
    */
   public SalesEpoxyFunction clickListener = null;

   @Override
   public final void handlePostBind(SaleSet object, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, SaleSet object, int position) {
      // Fails if this model's hashCode changed after it was added, so saleView and clickListener
      // must not change before binding.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
      // Runs after the controller has received the model; without a saleView the build fails with
      // IllegalStateException.
      if (!assignedFields.get(0)) {
         throw new IllegalStateException("A value is required for setModel");
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof SaleSetModel_)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      SaleSetModel_ that = (SaleSetModel_) o;
      if (saleView != null ? !saleView.equals(that.saleView) : that.saleView != null) {
         return false;
      }
      // Listener identity is ignored; only whether one is set takes part in equality.
      return (clickListener == null) == (that.clickListener == null);
   }

   @Override
   public final void bind(SaleSet object) {
      SaleSet set = object;
      // The listener is set before the model, both here and in the diffing bind.
      set.setClickListener(clickListener);
      set.setModel(saleView);
   }

   // Rebinds only the attributes that differ from the previously bound model
   @Override
   public final void bind(SaleSet object, EpoxyModel previousModel) {
      SaleSet set = object;
      // A previous model of another class offers nothing to compare, so both values are pushed,
      // just as in the full bind.
      if (!(previousModel instanceof SaleSetModel_)) {
         set.setClickListener(clickListener);
         set.setModel(saleView);
         return;
      }
      SaleSetModel_ that = (SaleSetModel_) previousModel;
      // Rebinds only on a null/non-null switch; a new non-null listener replacing another is not
      // pushed here.
      if ((clickListener == null) != (that.clickListener == null)) {
         set.setClickListener(clickListener);
      }
      if (saleView != null ? !saleView.equals(that.saleView) : that.saleView != null) {
         set.setModel(saleView);
      }
   }

   @Override
   public final int hashCode() {
      // 28629151 == 31^5
      int result = super.hashCode() * 28629151;
      result = result + (saleView != null ? saleView.hashCode() : 0);
      // Example: with super.hashCode() = h, saleView hashing to s and a non-null listener, the
      // result is 31 * (h * 28629151 + s) + 1.
      result = 31 * result + (clickListener != null ? 1 : 0);
      return result;
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // Built in code and sized to its content in both directions, unlike SaleItem rows, which
      // take the parent's width.
      View view = new SaleSet(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(
          ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
      return view;
   }

   @Override
   public final int getDefaultLayout() {
      // The view comes from buildView, so no layout resource exists and this always throws.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Each set takes every span, so it occupies a full row in a grid.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final SaleSetModel_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      return "SaleSetModel_{" +
          "model_SaleView=" + saleView +
          "}" + super.toString();
   }

   @Override
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SaleSet object) {
   }

   @Override
   public final void onVisibilityStateChanged(int state, SaleSet object) {
   }

   @Override
   public final void unbind(SaleSet object) {
      // Only the listener is cleared; the SaleView stays on the view until the next bind replaces
      // it.
      object.setClickListener(null);
   }

  @Override
  public SaleSetModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SaleSetModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Changes the listener after onMutation and returns this for chaining, without marking
   * assignedFields.
   */
  public SaleSetModel_ clickListener(SalesEpoxyFunction clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public SaleSetModel_ saleView(SaleView saleView) {
    // Marking bit 0 is what lets addTo accept the model.
    assignedFields.set(0);
    onMutation();
    this.saleView = saleView;
    return this;
  }
}
