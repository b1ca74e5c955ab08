/*
 * Epoxy model for one order row, drawn by a GoOrderModelView that is built in code rather than
 * inflated. Chained setters store the row's attributes, and addTo refuses the model until five
 * required ones have been set. bind then pushes the values into the view. When Epoxy rebinds a
 * view that last showed another model of this class, only the attributes that differ are pushed
 * again. equals and hashCode take in every attribute, so Epoxy's diffing sees a change in any of
 * them as an updated row.
 */
package go.order.list.model;



import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Pair;

import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService;

public class GoOrderModelViewModel_ extends EpoxyModel<GoOrderModelView>
    implements GeneratedModel<GoOrderModelView> {
  public MarketPlaceService.ServiceId serviceId;

  public String orderNumber;

  public String creationDate;

  public String status;

  public String delivery;

  // Marks which attributes have been assigned a value
  public final BitSet changedFlags = new BitSet(13);

  /**
   * Optional attributes keep these defaults when their setters are never called: null for objects
   * and false for flags.
   */
  public Pair evaluation = null;

  public boolean statusVisible = false;

  public Integer statusColor = null;

  public View.OnClickListener clickListener = null;

  public boolean rateButtonVisible = false;

  public boolean payButtonVisible = false;

  public View.OnClickListener rateButtonListener = null;

  public View.OnClickListener payButtonListener = null;

  public GoOrderModelViewModel_() {}

  @Override
  public final void handlePostBind(GoOrderModelView object, int position) {
    // After binding, EpoxyModel's validation compares the model with its state when it was added
    // and reports any change made during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GoOrderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // The required-attribute checks run only after super.addTo and the debug validation. A missing
    // attribute therefore throws an IllegalStateException from this call after those two steps
    // have already run.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run in the order status, service, delivery, creationDate, orderNumber, and only
    // the first missing attribute is reported.
    if (!changedFlags.get(4)) {
      throw new IllegalStateException("A value is required for setStatus");
    }
    if (!changedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setService");
    }
    if (!changedFlags.get(7)) {
      throw new IllegalStateException("A value is required for setDelivery");
    }
    if (!changedFlags.get(3)) {
      throw new IllegalStateException("A value is required for setCreationDate");
    }
    if (!changedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setOrderNumber");
    }
  }

  @Override
  public final void bind(GoOrderModelView object, EpoxyModel<?> previouslyBoundModel) {
    // When there is no previous model of this class, for example on the first bind of a view,
    // every attribute is set through the full bind.
    if (!(previouslyBoundModel instanceof GoOrderModelViewModel_)) {
      bind(object);
      return;
    }
    GoOrderModelViewModel_ that = (GoOrderModelViewModel_) previouslyBoundModel;
    // Listeners are compared only by nullness. Replacing one non-null listener with another
    // non-null listener does not call the setter on this path.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if ((rateButtonListener == null) != (that.rateButtonListener == null)) {
      object.setRateButtonListener(rateButtonListener);
    }
    if (statusVisible != that.statusVisible) {
      object.setStatusVisible(statusVisible);
    }
    if (rateButtonVisible != that.rateButtonVisible) {
      object.setRateButtonVisible(rateButtonVisible);
    }
    if (payButtonVisible != that.payButtonVisible) {
      object.setPayButtonVisible(payButtonVisible);
    }
    // Other attributes use null-safe equals. Null to null counts as unchanged, while null to a
    // value, a value to null or one value to a different one calls the setter.
    if ((status != null ? !status.equals(that.status) : that.status != null)) {
      object.setStatus(status);
    }
    if ((evaluation != null ? !evaluation.equals(that.evaluation) : that.evaluation != null)) {
      object.setEvaluation(evaluation);
    }
    if ((payButtonListener == null) != (that.payButtonListener == null)) {
      object.setPayButtonListener(payButtonListener);
    }
    if ((serviceId != null ? !serviceId.equals(that.serviceId) : that.serviceId != null)) {
      object.setService(serviceId);
    }
    if ((delivery != null ? !delivery.equals(that.delivery) : that.delivery != null)) {
      object.setDelivery(delivery);
    }
    if ((creationDate != null ? !creationDate.equals(that.creationDate) : that.creationDate != null)) {
      object.setCreationDate(creationDate);
    }
    if ((orderNumber != null ? !orderNumber.equals(that.orderNumber) : that.orderNumber != null)) {
      object.setOrderNumber(orderNumber);
    }
    if ((statusColor != null ? !statusColor.equals(that.statusColor) : that.statusColor != null)) {
      object.setStatusColor(statusColor);
    }
  }

  @Override
  public final void bind(GoOrderModelView object) {
    // Sets all thirteen attributes unconditionally, in the same order as the diffing bind.
    object.setClickListener(clickListener);
    object.setRateButtonListener(rateButtonListener);
    object.setStatusVisible(statusVisible);
    object.setRateButtonVisible(rateButtonVisible);
    object.setPayButtonVisible(payButtonVisible);
    object.setStatus(status);
    object.setEvaluation(evaluation);
    object.setPayButtonListener(payButtonListener);
    object.setService(serviceId);
    object.setDelivery(delivery);
    object.setCreationDate(creationDate);
    object.setOrderNumber(orderNumber);
    object.setStatusColor(statusColor);
  }

  @Override
  public final void unbind(GoOrderModelView object) {
    // Only the three listeners are cleared, so a recycled view drops this model's click handlers.
    // Text, flags and colour stay as they are until the next bind.
    object.setClickListener(null);
    object.setRateButtonListener(null);
    object.setPayButtonListener(null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoOrderModelView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GoOrderModelViewModel_)) {
      return false;
    }
    // super.equals first compares the base EpoxyModel state, such as the id, before any attribute
    // is checked.
    if (!super.equals(o)) {
      return false;
    }
    GoOrderModelViewModel_ that = (GoOrderModelViewModel_) o;
    if ((serviceId != null ? !serviceId.equals(that.serviceId) : that.serviceId != null)) {
      return false;
    }
    if ((orderNumber != null ? !orderNumber.equals(that.orderNumber) : that.orderNumber != null)) {
      return false;
    }
    if ((evaluation != null ? !evaluation.equals(that.evaluation) : that.evaluation != null)) {
      return false;
    }
    if ((creationDate != null ? !creationDate.equals(that.creationDate) : that.creationDate != null)) {
      return false;
    }
    if ((status != null ? !status.equals(that.status) : that.status != null)) {
      return false;
    }
    if (statusVisible != that.statusVisible) {
      return false;
    }
    if ((statusColor != null ? !statusColor.equals(that.statusColor) : that.statusColor != null)) {
      return false;
    }
    if ((delivery != null ? !delivery.equals(that.delivery) : that.delivery != null)) {
      return false;
    }
    // As in bind, two listeners match when both are null or both are non-null.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if (rateButtonVisible != that.rateButtonVisible) {
      return false;
    }
    if (payButtonVisible != that.payButtonVisible) {
      return false;
    }
    if ((rateButtonListener == null) != (that.rateButtonListener == null)) {
      return false;
    }
    if ((payButtonListener == null) != (that.payButtonListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151 + (serviceId != null ? serviceId.hashCode() : 0);
    // Each further attribute is folded in with factor 31, in the same order as equals. Booleans
    // and listeners add only 1 or 0, so two models that differ only in which non-null listener
    // they hold get the same hash.
    result = 31 * result + (orderNumber != null ? orderNumber.hashCode() : 0);
    result = 31 * result + (evaluation != null ? evaluation.hashCode() : 0);
    result = 31 * result + (creationDate != null ? creationDate.hashCode() : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + (statusVisible ? 1 : 0);
    result = 31 * result + (statusColor != null ? statusColor.hashCode() : 0);
    result = 31 * result + (delivery != null ? delivery.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (rateButtonVisible ? 1 : 0);
    result = 31 * result + (payButtonVisible ? 1 : 0);
    result = 31 * result + (rateButtonListener != null ? 1 : 0);
    result = 31 * result + (payButtonListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "GoOrderModelViewModel_{"
        + "service_ServiceId=" + serviceId
        + ", orderNumber_String=" + orderNumber
        + ", evaluation_Pair=" + evaluation
        + ", creationDate_String=" + creationDate
        + ", status_String=" + status
        + ", statusVisible_Boolean=" + statusVisible
        + ", statusColor_Integer=" + statusColor
        + ", delivery_String=" + delivery
        + ", clickListener_OnClickListener=" + clickListener
        + ", rateButtonVisible_Boolean=" + rateButtonVisible
        + ", payButtonVisible_Boolean=" + payButtonVisible
        + ", rateButtonListener_OnClickListener=" + rateButtonListener
        + ", payButtonListener_OnClickListener=" + payButtonListener
        + "}"
        + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // The model has no layout resource; its view is created by buildView instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View v = new GoOrderModelView(parent.getContext());
    // The row is given full width and content height, with margin-capable layout params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes each row take a whole line in a grid layout.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    // Every instance returns a fixed 0, so all rows of this model share one view type.
    return 0;
  }

  @Override
  public final GoOrderModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GoOrderModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public GoOrderModelViewModel_ clickListener(View.OnClickListener clickListener) {
    // onMutation runs before each write so that EpoxyModel can detect a change made after the
    // model was added to a controller.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public GoOrderModelViewModel_ creationDate(String creationDate) {
    // This is a required attribute: bit 3 is set before the write, and the other required setters
    // do the same with their own bits.
    changedFlags.set(3);
    onMutation();
    this.creationDate = creationDate;
    return this;
  }

  public GoOrderModelViewModel_ delivery(String delivery) {
    changedFlags.set(7);
    onMutation();
    this.delivery = delivery;
    return this;
  }

  /**
   * Optional setters such as this one set no bit, so leaving them out never blocks addTo.
   */
  public GoOrderModelViewModel_ evaluation(Pair evaluation) {
    onMutation();
    this.evaluation = evaluation;
    return this;
  }

  public GoOrderModelViewModel_ orderNumber(String orderNumber) {
    changedFlags.set(1);
    onMutation();
    this.orderNumber = orderNumber;
    return this;
  }

  public GoOrderModelViewModel_ payButtonListener(View.OnClickListener payButtonListener) {
    onMutation();
    this.payButtonListener = payButtonListener;
    return this;
  }

  public GoOrderModelViewModel_ payButtonVisible(boolean payButtonVisible) {
    onMutation();
    this.payButtonVisible = payButtonVisible;
    return this;
  }

  public GoOrderModelViewModel_ rateButtonListener(View.OnClickListener rateButtonListener) {
    onMutation();
    this.rateButtonListener = rateButtonListener;
    return this;
  }

  public GoOrderModelViewModel_ rateButtonVisible(boolean rateButtonVisible) {
    onMutation();
    this.rateButtonVisible = rateButtonVisible;
    return this;
  }

  public GoOrderModelViewModel_ service(MarketPlaceService.ServiceId serviceId) {
    changedFlags.set(0);
    onMutation();
    this.serviceId = serviceId;
    return this;
  }

  public GoOrderModelViewModel_ status(String status) {
    changedFlags.set(4);
    onMutation();
    this.status = status;
    return this;
  }

  public GoOrderModelViewModel_ statusColor(Integer statusColor) {
    onMutation();
    this.statusColor = statusColor;
    return this;
  }

  public GoOrderModelViewModel_ statusVisible(boolean statusVisible) {
    onMutation();
    this.statusVisible = statusVisible;
    return this;
  }
}
