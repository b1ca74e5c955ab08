/*
 * Describes one bank row as an Epoxy model for a BankItemModelView built in code, and writes its
 * name, image URL and click listener onto that view. Setters call onMutation and store their
 * value. Only the name setter also records a bit, and addTo throws unless that bit is set. When
 * given a previous model of the same class, bind compares the two field by field and writes only
 * what changed, using the same null-safe equality checks that equals and hashCode use.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class BankItemModelViewModel_ extends EpoxyModel<BankItemModelView> implements GeneratedModel<BankItemModelView> {
  /**
   * Only bit 0, for name, is ever set or checked; imageUrl and clickListener may stay unset and
   * remain null.
   */
  public final BitSet assignedFields = new BitSet(3);
  public String name;
  public String imageUrl = null;
  public KeyedClickListener clickListener = null;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after the add and the debug validation, so a row without a name fails while
    // the controller builds its models.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BankItemModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    BankItemModelViewModel_ that = (BankItemModelViewModel_) o;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
    // The KeyedClickListener is compared with its own equals, so whether two models match depends
    // on how that type defines equality.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) return false;
    return true;
  }

  @Override
  public final void bind(BankItemModelView o, EpoxyModel previousModel) {
    BankItemModelView object = o;
    // Without a previous model of this class there is nothing to diff against, so all three fields
    // are written.
    if (!(previousModel instanceof BankItemModelViewModel_)) {
      bind(object);
      return;
    }
    BankItemModelViewModel_ that = (BankItemModelViewModel_) previousModel;
    if (name != null ? !name.equals(that.name) : that.name != null) {
      object.setName(name);
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      object.setImageUrl(imageUrl);
    }
    // The listener is rewritten whenever its equals reports a difference, including a change to or
    // from null.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      object.setClickListener(clickListener);
    }
  }

  @Override
  public final int hashCode() {
    // The base hash is multiplied by a fixed constant, then each field is folded in with 31, in
    // step with the fields equals compares.
    int result = super.hashCode() * 28629151;
    result += (name != null ? name.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "BankItemModelViewModel_{" +
        "name_String=" + name +
        ", imageUrl_String=" + imageUrl +
        ", clickListener_KeyedClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public final void bind(BankItemModelView o) {
    BankItemModelView object = o;
    object.setName(name);
    object.setImageUrl(imageUrl);
    object.setClickListener(clickListener);
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row take a whole line in a grid layout.
    return totalSpanCount;
  }

  @Override
  public final void unbind(BankItemModelView o) {
    // Drops the listener when the view is unbound; the name and image stay until the next bind
    // overwrites them.
    o.setClickListener(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View v = new BankItemModelView(parent.getContext());
    // Full parent width, with a height fitted to the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final BankItemModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, BankItemModelView o) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BankItemModelView o) {
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, BankItemModelView o, int position) {
    // Throws with this message if the model's state differs from the state recorded when it was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(BankItemModelView o, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BankItemModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BankItemModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * This setter marks no bit in assignedFields, so leaving it out still passes addTo, and a null
   * listener gets bound.
   */
  public BankItemModelViewModel_ clickListener(KeyedClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public BankItemModelViewModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * This is the only setter that marks assignedFields, which satisfies the check in addTo.
   */
  public BankItemModelViewModel_ name(String name) {
    assignedFields.set(0);
    onMutation();
    this.name = name;
    return this;
  }
}
