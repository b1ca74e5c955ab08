/*
 * An Epoxy model that builds a GoOrderModelViewPlaceholder in code instead of from a layout id.
 * buildView inflates the placeholder layout into a new view and checks that its two text lines and
 * six loading images exist. It then starts the shimmer and returns the view. The model has no
 * attributes of its own, so its bind, unbind and visibility hooks are empty, and equals, hashCode
 * and toString add nothing to the base EpoxyModel state. The pre-bind and post-bind hooks,
 * together with addTo, call Epoxy's validation to check that the model is not changed after it has
 * been added to a controller.
 */
package go.order.list.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.textview.MaterialTextView;
import ru.ralvodex.friendsclub.ui.shop.mvi.R;
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderModelViewPlaceholderBinding;

public class GoOrderModelViewPlaceholderModel_ extends EpoxyModel<GoOrderModelViewPlaceholder> implements GeneratedModel<GoOrderModelViewPlaceholder> {
  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    // The view is created with no AttributeSet and a default style of 0, because no XML attributes
    // exist for a view built in code.
    GoOrderModelViewPlaceholder v = new GoOrderModelViewPlaceholder(context, null, 0);
    // Passing v as the root attaches the layout's children directly under v, which is why the
    // lookups below search v itself.
    LayoutInflater.from(context).inflate(ru.ralvodex.friendsclub.ui.shop.mvi.R.layout.go_order_model_view_placeholder, v);
    // Each required child is checked in turn; id holds the id of the first one missing.
    int id = R.id.goOrderPlaceholderFirstTextLine;
    // Each lookup runs only if the one before it succeeded, so id always holds the id of the first
    // child that is missing.
    if ((MaterialTextView) ViewBindings.findChildViewById(v, R.id.goOrderPlaceholderFirstTextLine) != null) {
      id = R.id.goOrderPlaceholderSecondTextLine;
      if ((MaterialTextView) ViewBindings.findChildViewById(v, R.id.goOrderPlaceholderSecondTextLine) != null) {
        id = R.id.imgOrderPlaceholderLoading1;
        if (ViewBindings.findChildViewById(v, R.id.imgOrderPlaceholderLoading1) != null) {
          id = R.id.imgOrderPlaceholderLoading2;
          if (ViewBindings.findChildViewById(v, R.id.imgOrderPlaceholderLoading2) != null) {
            id = R.id.imgOrderPlaceholderLoading3;
            if (ViewBindings.findChildViewById(v, R.id.imgOrderPlaceholderLoading3) != null) {
              id = R.id.imgOrderPlaceholderLoading4;
              if (ViewBindings.findChildViewById(v, R.id.imgOrderPlaceholderLoading4) != null) {
                id = R.id.imgOrderPlaceholderLoading5;
                if (ViewBindings.findChildViewById(v, R.id.imgOrderPlaceholderLoading5) != null) {
                  id = R.id.imgOrderPlaceholderLoading6;
                  if (ViewBindings.findChildViewById(v, R.id.imgOrderPlaceholderLoading6) != null) {
                    // The binding is created but not kept; only v is returned, and callers reach
                    // the children through the view.
                    GoOrderModelViewPlaceholderBinding binding = new GoOrderModelViewPlaceholderBinding(v);
                    // The shimmer starts as soon as the view is built, before any bind call,
                    // because bind does nothing.
                    v.startShimmer();
                    // Width MATCH_PARENT with height WRAP_CONTENT lets the placeholder fill the
                    // row across and take its height from the inflated lines.
                    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    return v;
                  }
                }
              }
            }
          }
        }
      }
    }
    // This line is reached only when a lookup returned null. If, for example,
    // imgOrderPlaceholderLoading3 is missing, id holds that id and the message carries its full
    // resource name.
    String missingId = v.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void handlePostBind(GoOrderModelViewPlaceholder object, int position) {
    // Runs after bind and rejects a model whose state changed while bind was running.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GoOrderModelViewPlaceholder object, int position) {
    // Runs before bind and rejects a model whose state changed after addTo.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The controller add from super comes first, then Epoxy's debug validation is set up for this
    // model.
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    // Any path that asks for a layout resource fails here, so the view must always come from
    // buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the totalSpanCount unchanged and ignores position and itemCount.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    // A fixed 0 is returned instead of a layout id, since getDefaultLayout throws.
    return 0;
  }

  @Override
  public final EpoxyModel<GoOrderModelViewPlaceholder> id(long id) {
    // Returns this so that id can be chained like the other model setters.
    super.id(id);
    return this;
  }

  @Override
  public final void bind(GoOrderModelViewPlaceholder object, EpoxyModel previousModel) {
    // The bind hooks below do nothing, because there is no attribute to apply or diff.
  }

  @Override
  public final void unbind(GoOrderModelViewPlaceholder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoOrderModelViewPlaceholder object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderModelViewPlaceholder object) {
  }

  @Override
  public final void bind(GoOrderModelViewPlaceholder object) {
  }

  @Override
  public final boolean equals(Object theObject) {
    if (theObject == this) return true;
    // Only another instance of this exact model class can be equal.
    if (!(theObject instanceof GoOrderModelViewPlaceholderModel_)) return false;
    // With no fields of its own, equality depends entirely on the base model's state.
    if (!super.equals(theObject)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // No fields are mixed in; the base hash is only scaled by a constant, so equal models still
    // hash equal.
    return result * 923521;
  }

  @Override
  public final String toString() {
    // The braces stay empty because the model holds no attributes, and the base description
    // follows them.
    return "GoOrderModelViewPlaceholderModel_{"
        + "}"
        + super.toString();
  }
}
