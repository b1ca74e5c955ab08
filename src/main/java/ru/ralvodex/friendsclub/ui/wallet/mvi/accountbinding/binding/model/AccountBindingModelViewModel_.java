/*
 * Carries an image string and two text values for one AccountBindingModelView built in code, and
 * applies them to that view in an Epoxy list. No field is required, so addTo only runs the base
 * add and the debug validation. The two texts are kept as StringAttributeData and turned into
 * strings with the view's context at bind time. When given a previous model of this class, bind
 * writes only the fields that differ, while the one-argument bind writes all three.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class AccountBindingModelViewModel_ extends EpoxyModel<AccountBindingModelView> implements GeneratedModel<AccountBindingModelView> {
  public String image;
  /**
   * Created at construction. The setters fill it through setValue and never replace the instance,
   * so the null branches in equals, bind and hashCode are taken only if this public field is
   * reassigned directly.
   */
  public StringAttributeData bankName = new StringAttributeData();
  public StringAttributeData headerDescription = new StringAttributeData();

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AccountBindingModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    AccountBindingModelViewModel_ that = (AccountBindingModelViewModel_) o;
    if (image != null ? !image.equals(that.image) : that.image != null) return false;
    if (bankName != null ? !bankName.equals(that.bankName) : that.bankName != null) return false;
    if (headerDescription != null ? !headerDescription.equals(that.headerDescription) : that.headerDescription != null) return false;
    return true;
  }

  @Override
  public final void bind(AccountBindingModelView o, EpoxyModel previousModel) {
    AccountBindingModelView object = o;
    // A previous model that is null or of another class leads to a full bind of all three fields.
    if (!(previousModel instanceof AccountBindingModelViewModel_)) {
      bind(object);
      return;
    }
    AccountBindingModelViewModel_ that = (AccountBindingModelViewModel_) previousModel;
    if (headerDescription != null ? !headerDescription.equals(that.headerDescription) : that.headerDescription != null) {
      // The text is resolved against the view's context here, at bind time, not when the setter
      // ran.
      object.setHeaderDescription(headerDescription.toString(object.getContext()));
    }
    if (bankName != null ? !bankName.equals(that.bankName) : that.bankName != null) {
      object.setBankName(bankName.toString(object.getContext()));
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      object.setImage(image);
    }
  }

  @Override
  public final int hashCode() {
    // The base hash is multiplied by a fixed constant, then each field is folded in with 31,
    // matching the fields equals compares.
    int result = super.hashCode() * 28629151;
    result += (image != null ? image.hashCode() : 0);
    result = 31 * result + (bankName != null ? bankName.hashCode() : 0);
    result = 31 * result + (headerDescription != null ? headerDescription.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "AccountBindingModelViewModel_{" +
        "image_String=" + image +
        ", bankName_StringAttributeData=" + bankName +
        ", headerDescription_StringAttributeData=" + headerDescription +
        "}" + super.toString();
  }

  @Override
  public final void bind(AccountBindingModelView o) {
    AccountBindingModelView object = o;
    // Resolves both texts with the view's context and writes every field, so a recycled view shows
    // none of an earlier item's values.
    object.setHeaderDescription(headerDescription.toString(object.getContext()));
    object.setBankName(bankName.toString(object.getContext()));
    object.setImage(image);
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
    // Returning the full span count makes the item span the whole row in a grid.
    return totalSpanCount;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Full parent width, with a height fitted to the content.
    View v = new AccountBindingModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final AccountBindingModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, AccountBindingModelView o) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AccountBindingModelView o) {
  }

  /**
   * Nothing to release, because this model holds no listeners.
   */
  @Override
  public final void unbind(AccountBindingModelView o) {
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, AccountBindingModelView o, int position) {
    // Throws with this message if a setter changed the model after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(AccountBindingModelView o, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AccountBindingModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AccountBindingModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Stores the text in the existing holder after onMutation; no bit is tracked, so calling this
   * setter is optional.
   */
  public AccountBindingModelViewModel_ bankName(CharSequence bankName) {
    onMutation();
    this.bankName.setValue(bankName);
    return this;
  }

  public AccountBindingModelViewModel_ headerDescription(CharSequence headerDescription) {
    onMutation();
    this.headerDescription.setValue(headerDescription);
    return this;
  }

  /**
   * A plain string, stored as given and compared with equals during the diffing bind.
   */
  public AccountBindingModelViewModel_ image(String image) {
    onMutation();
    this.image = image;
    return this;
  }
}
