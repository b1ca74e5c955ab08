/*
 * Wraps the AboutAppModel holder model for Epoxy, adding a chainable version setter and id
 * overloads that return this type. A controller registers it through addTo, which also records the
 * model's hash so the pre-bind and post-bind hooks can detect later changes. Because version takes
 * part in equals, hashCode and toString, a new version value makes Epoxy's diff treat the item as
 * changed and rebind it.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Adds version to the superclass's equality and hash; the holder hooks below do nothing.
 */
public class AboutAppModel_ extends AboutAppModel implements GeneratedModel<AboutAppModel.Holder> {

  @Override
  public final AboutAppModel.Holder createNewHolder(ViewParent viewParent) {
    // Each call makes a new holder for one view, so no holder is shared between views.
    return new Holder();
  }

  @Override
  public final void handlePostBind(AboutAppModel.Holder object, int position) {
    // A setter called from inside bind changes the hash, so this check reports it against the
    // given position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, AboutAppModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Runs after super.addTo, so the model is already registered when its add-time hash is
    // recorded for the two bind checks.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AboutAppModel_)) return false;
    if (!super.equals(o)) return false;

    AboutAppModel_ that = (AboutAppModel_) o;
    // Null-safe: two null versions are equal, but a null and a non-null version are not.
    if (version != null ? !version.equals(that.version) : that.version != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Example: a super hash of 2 and a version hash of 7 give 2 * 28629151 + 7 = 57258309. Int
    // overflow wraps silently, which does not harm a hash.
    result = result + (version != null ? version.hashCode() : 0);
    return result;
  }

  @Override
  public final AboutAppModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "AboutAppModel_{" +
        "version=" + version +
        "}" + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AboutAppModel.Holder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, AboutAppModel.Holder object) {
  }

  @Override
  public final void unbind(AboutAppModel.Holder object) {
  }
  @Override
  public AboutAppModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AboutAppModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public AboutAppModel_ version(String version) {
    // onMutation runs before the write, so Epoxy can flag a change to a model that is already
    // added before the field moves.
    onMutation();
    this.version = version;
    return this;
  }
}
