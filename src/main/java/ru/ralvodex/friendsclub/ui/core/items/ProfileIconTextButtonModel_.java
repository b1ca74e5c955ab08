package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public class ProfileIconTextButtonModel_
    extends ProfileIconTextButtonModel
    implements GeneratedModel<ProfileIconTextButtonModel.Holder> {
  @Override
  public final EpoxyHolder A(ViewParent parent) {
    return new ProfileIconTextButtonModel.Holder();
  }

  @Override
  public final void u(ProfileIconTextButtonModel.Holder holder) {
  }

  @Override
  public final void x(ProfileIconTextButtonModel.Holder holder) {
  }


  @Override
  public final void a(int position, ProfileIconTextButtonModel.Holder holder) {
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, ProfileIconTextButtonModel.Holder holder) {
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void v(int position, ProfileIconTextButtonModel.Holder holder) {
  }

  @Override
  public final void c(EpoxyController cont) {
    cont.addInternal(this);
    d(cont);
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
  public final EpoxyModel n(long id) {
    super.n(id);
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
}
