/*
 * Epoxy model for HeaderModelView that holds a name, a parent name and an optional title text
 * appearance. It builds the view in code and pushes those values onto it when the list binds.
 * Values arrive through the chained setters, each of which calls onMutation first. Epoxy then adds
 * the model to a controller, checks before and after binding that its state has not changed, and
 * compares models with equals and hashCode. When the previous model is of the same class, bind
 * writes only the properties that differ.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.header;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class HeaderModelViewModel_ extends EpoxyModel<HeaderModelView>
    implements GeneratedModel<HeaderModelView> {
  public String name = null;
  /**
   * Style resource for the title; null leaves the title's current appearance untouched, since both
   * bind paths skip the call then.
   */
  public Integer titleTextAppearance = null;
  public String parentName = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, HeaderModelView object, int position) {
    // Throws with this message if the model's state differs from when it was added to the
    // controller, which catches a setter called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(HeaderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(HeaderModelView object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HeaderModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, HeaderModelView object) {
  }

  @Override
  public final View buildView(ViewGroup viewGroup) {
    HeaderModelView view = new HeaderModelView(viewGroup.getContext());
    // Full width with content height, so the header fills its row, matching getSpanSize.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(HeaderModelView objectToBind) {
    HeaderModelView object = objectToBind;
    object.setName(name);
    object.setParentName(parentName);
    if (titleTextAppearance != null) {
      object.binding.title.setTextAppearance(titleTextAppearance);
    }
  }

  @Override
  public final void bind(HeaderModelView objectToBind, EpoxyModel previousModel) {
    HeaderModelView object = objectToBind;
    // A previous model of any other class, or null, falls back to a full bind.
    if (!(previousModel instanceof HeaderModelViewModel_)) {
      bind(object);
      return;
    }
    HeaderModelViewModel_ that = (HeaderModelViewModel_) previousModel;
    // Each property is pushed only when it differs, with nulls compared safely; e.g. previous name
    // "A" and parentName null, new name "A" and parentName "B", calls only setParentName("B").
    if ((name == null) ? (that.name != null) : !name.equals(that.name)) {
      object.setName(name);
    }
    if ((parentName == null) ? (that.parentName != null) : !parentName.equals(that.parentName)) {
      object.setParentName(parentName);
    }
    if ((titleTextAppearance == null) ? (that.titleTextAppearance != null) : !titleTextAppearance.equals(that.titleTextAppearance)) {
      if (titleTextAppearance != null) {
        object.binding.title.setTextAppearance(titleTextAppearance);
      }
    }
  }

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel<HeaderModelView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column, so in a grid the header takes a whole row.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeaderModelViewModel_)) return false;
    // super.equals covers the base state such as the id; the three fields below are the ones
    // hashCode mixes in, so equal models hash equally.
    if (!super.equals(o)) return false;
    HeaderModelViewModel_ that = (HeaderModelViewModel_) o;
    if ((name == null) ? (that.name != null) : !name.equals(that.name)) return false;
    if ((titleTextAppearance == null) ? (that.titleTextAppearance != null) : !titleTextAppearance.equals(that.titleTextAppearance)) return false;
    if ((parentName == null) ? (that.parentName != null) : !parentName.equals(that.parentName)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Mixes super's hash with each field in turn, nulls counting as 0; int overflow simply wraps.
    result = 28629151 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (titleTextAppearance != null ? titleTextAppearance.hashCode() : 0);
    result = 31 * result + (parentName != null ? parentName.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "HeaderModelViewModel_{" +
        "name_String=" + name +
        ", titleTextAppearance_Integer=" + titleTextAppearance +
        ", parentName_String=" + parentName +
        "}" + super.toString();
  }

  public HeaderModelViewModel_ name(String name) {
    // onMutation runs before the field is written, so Epoxy sees the change while the old value is
    // still in place.
    onMutation();
    this.name = name;
    return this;
  }

  public HeaderModelViewModel_ titleTextAppearance(Integer titleTextAppearance) {
    onMutation();
    this.titleTextAppearance = titleTextAppearance;
    return this;
  }

  public HeaderModelViewModel_ parentName(String parentName) {
    onMutation();
    this.parentName = parentName;
    return this;
  }

  @Override
  public HeaderModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HeaderModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
