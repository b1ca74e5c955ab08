package go.order.list.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.textview.MaterialTextView;
import org.bouncycastle.math.ec.ContextProvider;
import ru.ralvodex.friendsclub.ui.shop.mvi.R;
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderModelViewPlaceholderBinding;

/**
 * Epoxy model for the order-list placeholder row. The view is built in code rather than from a
 * layout id, and the model declares no attributes of its own.
 */
public class GoOrderModelViewPlaceholderModel_ extends EpoxyModel<GoOrderModelViewPlaceholder> implements GeneratedModel<GoOrderModelViewPlaceholder> {
  @Override
  public final View j(ViewGroup parent) {
    Context context = ContextProvider.getContext(parent,"context","context");
    GoOrderModelViewPlaceholder v = new GoOrderModelViewPlaceholder(context, null, 0);
    LayoutInflater.from(context).inflate(ru.ralvodex.friendsclub.ui.shop.mvi.R.layout.go_order_model_view_placeholder, v);
    // Each required child is checked in turn; i holds the id of the first one missing.
    int i = R.id.goOrderPlaceholderFirstTextLine;
    // Each lookup runs only if the one before it succeeded, so i always holds the id of the first
    // child that is missing.
    if ((MaterialTextView) ViewBindings.a(R.id.goOrderPlaceholderFirstTextLine, v) != null) {
      i = R.id.goOrderPlaceholderSecondTextLine;
      if ((MaterialTextView) ViewBindings.a(R.id.goOrderPlaceholderSecondTextLine, v) != null) {
        i = R.id.imgOrderPlaceholderLoading1;
        if (ViewBindings.a(R.id.imgOrderPlaceholderLoading1, v) != null) {
          i = R.id.imgOrderPlaceholderLoading2;
          if (ViewBindings.a(R.id.imgOrderPlaceholderLoading2, v) != null) {
            i = R.id.imgOrderPlaceholderLoading3;
            if (ViewBindings.a(R.id.imgOrderPlaceholderLoading3, v) != null) {
              i = R.id.imgOrderPlaceholderLoading4;
              if (ViewBindings.a(R.id.imgOrderPlaceholderLoading4, v) != null) {
                i = R.id.imgOrderPlaceholderLoading5;
                if (ViewBindings.a(R.id.imgOrderPlaceholderLoading5, v) != null) {
                  i = R.id.imgOrderPlaceholderLoading6;
                  if (ViewBindings.a(R.id.imgOrderPlaceholderLoading6, v) != null) {
                    GoOrderModelViewPlaceholderBinding binding = new GoOrderModelViewPlaceholderBinding(v);
                    v.setupViews();
                    // Set here so the row fills the parent's width and wraps its own height,
                    // whatever params the caller uses.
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
    // Reached only when a required child is absent. Its resource name makes the error point at the
    // faulty layout.
    String missingId = v.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void a(int position, Object object) {
    GoOrderModelViewPlaceholder placeholder = (GoOrderModelViewPlaceholder) object;
    this.y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    GoOrderModelViewPlaceholder placeholder = (GoOrderModelViewPlaceholder) object;
    this.y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final int k() {
    // There is no layout resource because j inflates into a placeholder it creates itself.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int l(int position, int count, int totalSpanCount) {
    // Returns the position unchanged and ignores count and totalSpanCount.
    return position;
  }

  @Override
  public final int m() {
    return 0;
  }

  @Override
  public final EpoxyModel<GoOrderModelViewPlaceholder> n(long id) {
    // Returns this so chained calls keep the generated type.
    super.n(id);
    return this;
  }

  @Override
  public final void h(Object object, EpoxyModel previousModel) {
    // The bind hooks below only cast, because there is no attribute to apply or diff.
    GoOrderModelViewPlaceholder placeholder = (GoOrderModelViewPlaceholder) object;
  }

  @Override
  public final void x(Object object) {
    GoOrderModelViewPlaceholder placeholder = (GoOrderModelViewPlaceholder) object;
  }

  @Override
  public final void v(int i, Object object) {
    GoOrderModelViewPlaceholder placeholder = (GoOrderModelViewPlaceholder) object;
  }

  @Override
  public final void u(Object object) {
    GoOrderModelViewPlaceholder placeholder = (GoOrderModelViewPlaceholder) object;
  }

  @Override
  public final void g(Object object) {
    GoOrderModelViewPlaceholder placeholder = (GoOrderModelViewPlaceholder) object;
  }

  @Override
  public final boolean equals(Object theObject) {
    if (theObject == this) return true;
    // No fields are compared because the class declares none; equality rests on the type check and
    // super.equals.
    if (!(theObject instanceof GoOrderModelViewPlaceholderModel_)) return false;
    if (!super.equals(theObject)) return false;
    GoOrderModelViewPlaceholderModel_ that = (GoOrderModelViewPlaceholderModel_) theObject;
    return true;
  }

  @Override
  public final int hashCode() {
    // This depends only on superclass state, which keeps it consistent with equals.
    int result = super.hashCode();
    return result * 923521;
  }

  @Override
  public final String toString() {
    return "GoOrderModelViewPlaceholderModel_{"
        + "}"
        + super.toString();
  }
}
