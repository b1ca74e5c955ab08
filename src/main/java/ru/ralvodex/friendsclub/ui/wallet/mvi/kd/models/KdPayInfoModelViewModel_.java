/*
 * An Epoxy list model that builds a KdPayInfoModelView in code and pushes five attributes into it:
 * an optional top drawable, a title, a description, button text and a click listener. Callers set
 * attributes through chained setters, each calling onMutation before writing. On bind, Epoxy
 * either sets everything or, given the previously bound model of this class, sets only what
 * differs. equals and hashCode cover the same fields, so list diffing sees the same changes the
 * partial bind reacts to.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;


public class KdPayInfoModelViewModel_ extends EpoxyModel<KdPayInfoModelView>
    implements GeneratedModel<KdPayInfoModelView> {
  /**
   * Nullable. null is passed to setDrawableTop as is, and two nulls count as equal.
   */
  public Integer drawableTop;

  /**
   * Final because setters replace only the value held inside. The object itself is never swapped,
   * so it is never null.
   */
  public final StringAttributeData title = new StringAttributeData();

  public final StringAttributeData description = new StringAttributeData();

  public final StringAttributeData buttonText = new StringAttributeData();

  /**
   * Only whether it is set matters to equals, hashCode and the partial bind, not which listener it
   * is.
   */
  public View.OnClickListener clickListener;

  @Override
  public final void handlePostBind(KdPayInfoModelView object, int position) {
    // Fails if a setter was called while bind was running for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, KdPayInfoModelView object, int position) {
    // Fails if the model changed after being added but before binding, e.g. a setter called on a
    // model already handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Visibility callbacks are accepted and ignored, so this model reacts to no visibility events.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, KdPayInfoModelView ignored) {

  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, KdPayInfoModelView ignored) {

  }

  @Override
  public final void unbind(KdPayInfoModelView ignored) {

    // Clearing the listener keeps a recycled view from firing the previous model's handler.
    ignored.setClickListener(null);
  }

  @Override
  public final void bind(KdPayInfoModelView object) {
    // Each text is turned into a string with the view's Context before being set.
    object.setButtonText(buttonText.toString(object.getContext()));
    object.setClickListener(clickListener);
    object.setTitle(title.toString(object.getContext()));
    object.setDescription(description.toString(object.getContext()));
    object.setDrawableTop(drawableTop);
  }

  @Override
  public final void bind(KdPayInfoModelView object, EpoxyModel previousModel) {
    KdPayInfoModelView view = object;
    // A previous model of any other class, or null, falls back to a full bind, so the view gets
    // every attribute.
    if (!(previousModel instanceof KdPayInfoModelViewModel_)) {
      bind(view);
      return;
    }
    KdPayInfoModelViewModel_ that = (KdPayInfoModelViewModel_) previousModel;
    // The text fields are never null, so in practice this is an equals check. For example, old
    // "Pay" and new "Pay" skips setButtonText, while "Pay" to "Top up" calls it.
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      view.setButtonText(buttonText.toString(view.getContext()));
    }
    // The listener is re-set only on a change between null and set. A different non-null listener
    // leaves the one already on the view in place.
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      view.setTitle(title.toString(view.getContext()));
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      view.setDescription(description.toString(view.getContext()));
    }
    // Integer.equals compares values, so two separate Integer objects holding the same resource
    // skip setDrawableTop.
    if ((drawableTop != null ? !drawableTop.equals(that.drawableTop) : that.drawableTop != null)) {
      view.setDrawableTop(drawableTop);
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    KdPayInfoModelView view = new KdPayInfoModelView(parent.getContext());
    // The item fills the list's width, and its height follows its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource, and any request for one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole row in a grid, e.g. 4 of 4 spans.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Base model fields, such as the id, are compared first. Attributes are compared only after
    // they match.
    if (!super.equals(o)) {
      return false;
    }
    if (!(o instanceof KdPayInfoModelViewModel_)) {
      return false;
    }
    KdPayInfoModelViewModel_ that = (KdPayInfoModelViewModel_) o;
    if (drawableTop != null ? !drawableTop.equals(that.drawableTop) : that.drawableTop != null) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      return false;
    }
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = 28629151 * super.hashCode() + (drawableTop != null ? drawableTop.hashCode() : 0);
    // Each step multiplies the running value by 31 before adding the next field. Int overflow just
    // wraps.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    // Adds 1 or 0 for the listener, so its identity never affects the hash, matching equals.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "KdPayInfoModelViewModel_{"
        + "drawableTop_Integer=" + drawableTop
        + ", title_StringAttributeData=" + title
        + ", description_StringAttributeData=" + description
        + ", buttonText_StringAttributeData=" + buttonText
        + ", clickListener_OnClickListener=" + clickListener
        + "}" + super.toString();
  }

  @Override
  public KdPayInfoModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public KdPayInfoModelViewModel_ drawableTop(Integer drawableTop) {
    // onMutation runs before the write, so a change to a model already added is reported before
    // its value moves.
    onMutation();
    this.drawableTop = drawableTop;
    return this;
  }

  public KdPayInfoModelViewModel_ title(CharSequence title) {
    onMutation();
    // Replaces only the held value. The StringAttributeData instance stays the same.
    this.title.setValue(title);
    return this;
  }

  public KdPayInfoModelViewModel_ description(CharSequence description) {
    onMutation();
    this.description.setValue(description);
    return this;
  }

  public KdPayInfoModelViewModel_ buttonText(CharSequence buttonText) {
    onMutation();
    this.buttonText.setValue(buttonText);
    return this;
  }

  /**
   * Passing null here makes the next full bind remove any listener from the view.
   */
  public KdPayInfoModelViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }
}
