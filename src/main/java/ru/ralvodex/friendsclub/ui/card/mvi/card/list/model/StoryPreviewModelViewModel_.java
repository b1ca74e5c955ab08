/*
 * Holds what one story preview row in an Epoxy list shows: a background URL, a shown-story flag, a
 * text colour, the text and a click listener. The setters at the bottom record these values and
 * bind pushes them onto a StoryPreviewModelView. Each setter calls onMutation before writing, so
 * every value must be set before the model is added to a controller. handlePreBind and
 * handlePostBind then check that nothing changed up to and during binding. The two-argument bind
 * and equals/hashCode compare the same fields, so the list diff and the partial rebind agree on
 * what counts as a change.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import app.ui.click.ClickDispatcher;

public class StoryPreviewModelViewModel_ extends EpoxyModel<StoryPreviewModelView> implements GeneratedModel<StoryPreviewModelView> {
  public String backgroundUrl_String;
  public boolean isShownStory_Boolean;
  public String textColor_String;
  /**
   * Created along with the model and updated in place by text(), so the field itself is never
   * reassigned; bind turns it into characters using the view's Context.
   */
  public StringAttributeData text_StringAttributeData = new StringAttributeData();
  /**
   * Compared only by whether it is null, in equals, in hashCode and in the partial bind.
   */
  public View.OnClickListener clickStory_OnClickListener;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(StoryPreviewModelView object, EpoxyModel model) {

    StringAttributeData text_StringAttributeData = this.text_StringAttributeData;
    // A previous model of some other class says nothing about the view's current values, so every
    // setter runs through the one-argument bind.
    if (!(model instanceof StoryPreviewModelViewModel_)) {
      bind(object);
      return;
    }
    StoryPreviewModelViewModel_ that = (StoryPreviewModelViewModel_) model;

    // Only a change between null and non-null triggers this call. Replacing one non-null listener
    // with another leaves the view's earlier listener attached.
    if ((clickStory_OnClickListener == null) != (that.clickStory_OnClickListener == null)) {
      object.setClickStory(clickStory_OnClickListener);
    }
    if (isShownStory_Boolean != that.isShownStory_Boolean) {
      object.setIsShownStory(isShownStory_Boolean);
    }
    // Null-safe check: the setter runs when exactly one side is null, or when both are non-null
    // and unequal. Two nulls count as unchanged.
    if ((backgroundUrl_String != null) ? !backgroundUrl_String.equals(that.backgroundUrl_String) : that.backgroundUrl_String != null) {
      object.setBackgroundUrl(backgroundUrl_String);
    }
    if ((textColor_String != null) ? !textColor_String.equals(that.textColor_String) : that.textColor_String != null) {
      object.setTextColor(textColor_String);
    }
    if ((text_StringAttributeData != null) ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      // The text is resolved against the view's Context only when the attribute data differs, so
      // an unchanged value costs no lookup.
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public final void bind(StoryPreviewModelView object) {
    object.setClickStory(clickStory_OnClickListener);
    object.setIsShownStory(isShownStory_Boolean);
    object.setBackgroundUrl(backgroundUrl_String);
    object.setTextColor(textColor_String);
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public final View buildView(ViewGroup parent) {
    StoryPreviewModelView v = new StoryPreviewModelView(parent.getContext());
    // Wraps its content in both directions. Margin params let the parent apply margins to the
    // preview.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource to hand back.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StoryPreviewModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoryPreviewModelViewModel_ that = (StoryPreviewModelViewModel_) o;
    if ((backgroundUrl_String != null) ? !backgroundUrl_String.equals(that.backgroundUrl_String) : that.backgroundUrl_String != null) {
      return false;
    }
    if (isShownStory_Boolean != that.isShownStory_Boolean) {
      return false;
    }
    if ((textColor_String != null) ? !textColor_String.equals(that.textColor_String) : that.textColor_String != null) {
      return false;
    }
    if ((text_StringAttributeData != null) ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      return false;
    }
    // Matches the partial bind above: models that differ only in which non-null listener they hold
    // compare equal.
    if ((clickStory_OnClickListener == null) != (that.clickStory_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryPreviewModelView object) {
  }

  @Override
  public final String toString() {
    return "StoryPreviewModelViewModel_{" +
        "backgroundUrl_String=" + backgroundUrl_String +
        ", isShownStory_Boolean=" + isShownStory_Boolean +
        ", textColor_String=" + textColor_String +
        ", text_StringAttributeData=" + text_StringAttributeData +
        ", clickStory_OnClickListener=" + clickStory_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (backgroundUrl_String != null ? backgroundUrl_String.hashCode() : 0);
    // Each field after the first multiplies the running total by 31 before adding its own part.
    // For example, a true flag adds 1 here, and a non-null listener adds only 1 at the end because
    // its identity is not hashed. Products wrap on int overflow.
    result = 31 * result + (isShownStory_Boolean ? 1 : 0);
    result = 31 * result + (textColor_String != null ? textColor_String.hashCode() : 0);
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    result = 31 * result + (clickStory_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final void unbind(StoryPreviewModelView object) {
    // Detaches the listener when the view is recycled, so a reused view does not keep calling this
    // model's handler. The other values stay until the next bind overwrites them.
    object.setClickStory(null);
  }


  @Override
  public final void handlePostBind(StoryPreviewModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, StoryPreviewModelView object, int position) {
    // Runs before bind; together with handlePostBind it brackets binding, so a setter called in
    // between is reported along with the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, StoryPreviewModelView object) {
  }

  @Override
  public final int getViewType() {
    // Returns 0 instead of a layout resource id, since getDefaultLayout throws for this model.
    return 0;
  }

  @Override
  public final StoryPreviewModelViewModel_ id(long id) {
    // Returns the concrete type so that an id call can chain straight into the setters below.
    super.id(id);
    return this;
  }

  /**
   * Returns the totalSpanCount argument unchanged; position and itemCount are not used.
   */
  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public StoryPreviewModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StoryPreviewModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public StoryPreviewModelViewModel_ backgroundUrl(String backgroundUrl) {
    // onMutation runs before the write so the base class can reject a change to a model that has
    // already been added to a controller.
    onMutation();
    this.backgroundUrl_String = backgroundUrl;
    return this;
  }

  public StoryPreviewModelViewModel_ clickStory(View.OnClickListener clickStory) {
    onMutation();
    this.clickStory_OnClickListener = clickStory;
    return this;
  }

  public StoryPreviewModelViewModel_ isShownStory(boolean isShownStory) {
    onMutation();
    this.isShownStory_Boolean = isShownStory;
    return this;
  }

  public StoryPreviewModelViewModel_ text(CharSequence text) {
    onMutation();
    // Sets the value on the existing attribute data rather than replacing the object.
    this.text_StringAttributeData.setValue(text);
    return this;
  }

  public StoryPreviewModelViewModel_ textColor(String textColor) {
    onMutation();
    this.textColor_String = textColor;
    return this;
  }
}
