/*
 * Epoxy model for one GoOrderProgressView row showing a status name, an optional description and
 * an optional progress value. A controller sets properties through the chained setters, each of
 * which calls onMutation before storing its value, then adds the model with addTo, which fails
 * unless statusName was set. Epoxy later calls handlePreBind, one of the bind overloads and
 * handlePostBind, and the two handlers check that the state recorded when the model was added has
 * not changed. equals and hashCode cover all three properties, so the model counts as changed
 * whenever any of them differs.
 */
package go.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class GoOrderProgressViewModel_ extends EpoxyModel<GoOrderProgressView> implements GeneratedModel<GoOrderProgressView> {
  // Required: addTo throws unless statusName(...) was called, even if the value passed was null,
  // because only the call is recorded.
  public String statusName;
  // Bit 0 is set by statusName(...) and read by addTo.
  public final BitSet assignedFlags = new BitSet(3);
  public String statusDescription = null;
  // Boxed so null is a distinct value, and it reaches setProgress unchanged, null included.
  public Integer progress = null;

  @Override
  public final void handlePostBind(GoOrderProgressView object, int position) {
    // Compares against the state recorded by addWithDebugValidation, so a change made inside bind
    // raises an error with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GoOrderProgressView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state recorded here is what both bind handlers later check against, and the
    // required-property check runs only after the model is added.
    addWithDebugValidation(controller);
    if(!assignedFlags.get(0))
    {
      throw new IllegalStateException("A value is required for setStatusName");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GoOrderProgressViewModel_)) {
      return false;
    }
    // The base class compares its own fields, such as the id, before the three properties are
    // checked.
    if (!super.equals(o)) {
      return false;
    }
    GoOrderProgressViewModel_ that = (GoOrderProgressViewModel_) o;
    // Null-safe: two nulls are equal, while null against a value is unequal.
    if (statusName != null ? !statusName.equals(that.statusName) : that.statusName != null) {
      return false;
    }
    if (statusDescription != null ? !statusDescription.equals(that.statusDescription) : that.statusDescription != null) {
      return false;
    }
    if (progress != null ? !progress.equals(that.progress) : that.progress != null) {
      return false;
    }

    return true;
  }

  @Override
  public final void bind(GoOrderProgressView o) {
    // Sets every property with no comparison, used when there is no previous model to diff
    // against.
    GoOrderProgressView object = o;
    object.setStatusName(statusName);
    object.setProgress(progress);
    object.setStatusDescription(statusDescription);
  }

  // Binds only the properties that differ from the previously bound model.
  @Override
  public final void bind(GoOrderProgressView o, EpoxyModel previousModel) {
    GoOrderProgressView object = o;
    // Any other previous model type gives nothing to compare, so all three setters run.
    if (!(previousModel instanceof GoOrderProgressViewModel_)) {
      object.setStatusName(statusName);
      object.setProgress(progress);
      object.setStatusDescription(statusDescription);
      return;
    }
    GoOrderProgressViewModel_ that = (GoOrderProgressViewModel_) previousModel;
    // A setter runs only when its value differs, e.g. progress 40 after 40 makes no call, but 40
    // after null calls setProgress.
    if (statusName != null ? !statusName.equals(that.statusName) : that.statusName != null) {
      object.setStatusName(statusName);
    }
    if (progress != null ? !progress.equals(that.progress) : that.progress != null) {
      object.setProgress(progress);
    }
    if (statusDescription != null ? !statusDescription.equals(that.statusDescription) : that.statusDescription != null) {
      object.setStatusDescription(statusDescription);
    }
  }

  @Override
  public final int hashCode() {
    // Each property folds in as (result + hash) * 31 except the last, e.g. with null name and
    // description and progress 5 the result is base * 28629151 * 31 * 31 + 5.
    int result = super.hashCode() * 28629151;
    result = (result + (statusName != null ? statusName.hashCode() : 0)) * 31;
    result = (result + (statusDescription != null ? statusDescription.hashCode() : 0)) * 31;
    return result + (progress != null ? progress.hashCode() : 0);
  }

  // Creates the view programmatically, full width and wrapping its content height.
  @Override
  public final View buildView(ViewGroup parent) {
    View view = new GoOrderProgressView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource and asking for one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row fill a whole line in a grid layout.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final GoOrderProgressViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "GoOrderProgressViewModel_{"
        + "statusName_String=" + statusName
        + ", statusDescription_String=" + statusDescription
        + ", progress_Integer=" + progress
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderProgressView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoOrderProgressView object) {
  }

  @Override
  public final void unbind(GoOrderProgressView object) {
  }

  @Override
  public GoOrderProgressViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderProgressViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  // Optional; passing null clears any earlier value, and onMutation runs before the field changes.
  public GoOrderProgressViewModel_ progress(Integer progress) {
    onMutation();
    this.progress = progress;
    return this;
  }

  public GoOrderProgressViewModel_ statusDescription(String statusDescription) {
    onMutation();
    this.statusDescription = statusDescription;
    return this;
  }

  public GoOrderProgressViewModel_ statusName(String statusName) {
    // The flag is set before the value is stored, so a null name still satisfies addTo.
    assignedFlags.set(0);
    onMutation();
    this.statusName = statusName;
    return this;
  }
}
