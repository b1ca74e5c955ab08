package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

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
  public final void onVisibilityStateChanged(int position, ProfileIconTextButtonModel.Holder holder) {
  }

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
    // Equality also needs matching text, icon and clickListener; the same three fields feed
    // hashCode, so equal models hash alike.
    if (text != that.text) return false;
    if (icon != that.icon) return false;
    // Two null listeners count as equal; null against non-null does not.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)
      return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // With super hash 1, text 2, icon 3 and a null listener: 28629153, then 887503746, then
    // 1742812350 after int overflow wraps.
    result = result + text;
    result = 31 * result + icon;
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public final ProfileIconTextButtonModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    // clickListener is left out of this text, though equality uses it.
    return "ProfileIconTextButtonModel_{" +
        "text=" + text +
        ", icon=" + icon +
        "}" + super.toString();
  }

  @Override
  public ProfileIconTextButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProfileIconTextButtonModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
