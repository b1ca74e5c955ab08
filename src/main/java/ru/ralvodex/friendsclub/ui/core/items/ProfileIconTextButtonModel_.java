/*
 * Epoxy model for a profile button showing an icon and a label, both held as integer resource ids,
 * plus an optional no-argument click callback. The fluent setters call onMutation before each
 * change, and the pre- and post-bind hooks check that the model was not altered after it was added
 * to a controller. Equality and hashing combine the parent state with both resource ids and the
 * listener. The id overloads return this type so calls can be chained.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProfileIconTextButtonModel_
    extends ProfileIconTextButtonModel
    implements GeneratedModel<ProfileIconTextButtonModel.Holder> {
  @Override
  public final ProfileIconTextButtonModel.Holder createNewHolder(ViewParent parent) {
    return new ProfileIconTextButtonModel.Holder();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProfileIconTextButtonModel.Holder holder) {
  }

  @Override
  public final void unbind(ProfileIconTextButtonModel.Holder holder) {
  }


  @Override
  public final void handlePostBind(ProfileIconTextButtonModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ProfileIconTextButtonModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ProfileIconTextButtonModel.Holder holder) {
  }

  /**
   * super.addTo runs first, so the model is added before the debug validation step runs on it.
   */
  @Override
  public final void addTo(EpoxyController cont) {
    super.addTo(cont);
    addWithDebugValidation(cont);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProfileIconTextButtonModel_)) return false;
    if (!super.equals(o)) return false;
    ProfileIconTextButtonModel_ that = (ProfileIconTextButtonModel_) o;
    if (getTextRes() != that.getTextRes()) return false;
    if (getIconRes() != that.getIconRes()) return false;
    // A null listener matches only another null listener; otherwise the listener's own equals
    // decides.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null)
      return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // No factor of 31 is applied to the label id because the parent hash was already scaled by
    // 31^5; e.g. parent hash 0, label 2, icon 3 and a null listener give 2, then 65, then 2015.
    result = result + getTextRes();
    result = 31 * result + getIconRes();
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public final ProfileIconTextButtonModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    // The click listener is left out of the text, so two models that differ only in their listener
    // print the same.
    return "ProfileIconTextButtonModel_{" +
        "text=" + getTextRes() +
        ", icon=" + getIconRes() +
        "}" + super.toString();
  }

  public ProfileIconTextButtonModel_ textRes(int textRes) {
    // onMutation must run before the field changes so the guard against changing an already added
    // model applies.
    onMutation();
    setTextRes(textRes);
    return this;
  }

  public ProfileIconTextButtonModel_ iconRes(int iconRes) {
    onMutation();
    setIconRes(iconRes);
    return this;
  }

  /**
   * A null listener is accepted; equals and hashCode both treat it as a distinct value hashing to
   * 0.
   */
  public ProfileIconTextButtonModel_ clickListener(Function0<Unit> clickListener) {
    onMutation();
    setClickListener(clickListener);
    return this;
  }

  @Override
  public ProfileIconTextButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Each id overload narrows its return type so a chain such as id(...).textRes(...) still
   * compiles.
   */
  @Override
  public ProfileIconTextButtonModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
