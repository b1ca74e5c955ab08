/*
 * Describes one showcase preview row in an Epoxy list: a title, a date text, a tag shown either as
 * text or as an image resource, a tag color, a price and a click listener. A controller fills it
 * through the chained setters. Each setter records its field in assignedFlags and calls
 * onMutation, and addTo then insists that title and date were set. On binding, the full bind
 * pushes every field, while the diff-aware bind compares with the previously bound model and calls
 * only the view setters whose values changed. Equality and hashing cover every field, but the
 * listener only by presence.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class ShowcasePreviewItemModelViewModel_ extends EpoxyModel<ShowcasePreviewItemModelView>
    implements GeneratedModel<ShowcasePreviewItemModelView> {
  /**
   * Bits mark which setters ran: 0 title, 1 tagText, 2 tagImage, 3 tagColor, 4 price, 5
   * dateString, 6 clickListener; only bits 0, 1, 2 and 5 are ever read.
   */
  public final BitSet assignedFlags = new BitSet(7);
  public String title;
  public String tagText;
  public Integer tagImage;
  public String tagColor;
  public int price;
  public String dateString;
  public View.OnClickListener clickListener;

  /**
   * Price starts at 0, and the tag fields and listener start as null; title and dateString stay
   * null until set, which addTo rejects.
   */
  public ShowcasePreviewItemModelViewModel_() {
    super();
    this.price = 0;
    this.tagColor = null;
    this.tagImage = null;
    this.tagText = null;
    this.clickListener = null;
  }

  @Override
  public final void handlePostBind(final ShowcasePreviewItemModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ShowcasePreviewItemModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Title and date have no default, so adding the model without calling either setter throws an
    // IllegalStateException that names the missing setter.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedFlags.get(5)) {
      throw new IllegalStateException("A value is required for setDateString");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || !(o instanceof ShowcasePreviewItemModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShowcasePreviewItemModelViewModel_ that = (ShowcasePreviewItemModelViewModel_) o;
    // The string fields and the tag image are compared by value with null-safety; price is
    // compared with ==.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (tagText != null ? !tagText.equals(that.tagText) : that.tagText != null) {
      return false;
    }
    if (tagImage != null ? !tagImage.equals(that.tagImage) : that.tagImage != null) {
      return false;
    }
    if (tagColor != null ? !tagColor.equals(that.tagColor) : that.tagColor != null) {
      return false;
    }
    if (price != that.price) {
      return false;
    }
    if (dateString != null ? !dateString.equals(that.dateString) : that.dateString != null) {
      return false;
    }
    // The listener counts only as present or absent.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(ShowcasePreviewItemModelView object) {
    // The full bind is used for a fresh view, or for one last bound to a different model type, and
    // it sets every field.
    object.setClickListener(clickListener);
    object.setTagColor(tagColor);
    object.setTitle(title);
    object.setDateString(dateString);
    // The text tag wins when bit 1 is set; otherwise the image is bound, and it is null if neither
    // tag setter ran, so a model with only tagColor set calls setTagImage(null).
    if (assignedFlags.get(1)) {
      object.setTagText(tagText);
    } else if (assignedFlags.get(2)) {
      object.setTagImage(tagImage);
    } else {
      object.setTagImage(tagImage);
    }
    object.setPrice(price);
  }

  @Override
  public final void bind(ShowcasePreviewItemModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ShowcasePreviewItemModelViewModel_)) {
      bind(object);
      return;
    }
    ShowcasePreviewItemModelViewModel_ that = (ShowcasePreviewItemModelViewModel_) previousModel;
    ShowcasePreviewItemModelView castedHolder = object;
    // The listener is re-set only when its presence changed, not when one non-null listener
    // replaced another.
    if ((clickListener == null) != (that.clickListener == null)) {
      castedHolder.setClickListener(clickListener);
    }
    if (tagColor != null ? !tagColor.equals(that.tagColor) : that.tagColor != null) {
      castedHolder.setTagColor(this.tagColor);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      castedHolder.setTitle(this.title);
    }
    if (dateString != null ? !dateString.equals(that.dateString) : that.dateString != null) {
      castedHolder.setDateString(this.dateString);
    }
    // Trace: text "A" now and text "A" before does nothing; text "A" now after an image tag before
    // calls setTagText("A"), because the previous model used the other kind of tag.
    if (assignedFlags.get(1)) {
      if (that.assignedFlags.get(1)) {
        if (tagText != null ? !tagText.equals(that.tagText) : that.tagText != null) {
          castedHolder.setTagText(this.tagText);
        }
      } else {
        castedHolder.setTagText(this.tagText);
      }
    } else if (assignedFlags.get(2)) {
      if (that.assignedFlags.get(2)) {
        if (tagImage != null ? !tagImage.equals(that.tagImage) : that.tagImage != null) {
          castedHolder.setTagImage(this.tagImage);
        }
      } else {
        castedHolder.setTagImage(this.tagImage);
      }
    } else if (that.assignedFlags.get(1) || that.assignedFlags.get(2)) {
      castedHolder.setTagImage(this.tagImage);
    }
    if (price != that.price) {
      castedHolder.setPrice(price);
    }
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds a field's hash, with 0 for null; price adds its raw
    // value, so a price of 150 adds 150 at its step, and the listener adds 1 or 0.
    result = 28629151 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (tagText != null ? tagText.hashCode() : 0);
    result = 31 * result + (tagImage != null ? tagImage.hashCode() : 0);
    result = 31 * result + (tagColor != null ? tagColor.hashCode() : 0);
    result = 31 * result + price;
    result = 31 * result + (dateString != null ? dateString.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The row is built in code with wrap-content margin params; no layout resource is used.
    ShowcasePreviewItemModelView view = new ShowcasePreviewItemModelView(parent.getContext());
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(layoutParams);
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public ShowcasePreviewItemModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ShowcasePreviewItemModelViewModel_ title(String title) {
    // A null title throws before any flag or mutation, leaving the model unchanged.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public ShowcasePreviewItemModelViewModel_ tagText(String tagText) {
    // The text and image tags exclude each other: setting text sets bit 1, clears bit 2 and nulls
    // the image, so equals and hashCode never see a leftover image.
    assignedFlags.set(1);
    assignedFlags.clear(2);
    this.tagImage = null;
    onMutation();
    this.tagText = tagText;
    return this;
  }

  public ShowcasePreviewItemModelViewModel_ tagImage(Integer tagImage) {
    // This mirrors tagText; passing null here still selects the image tag, and bind then calls
    // setTagImage(null).
    assignedFlags.set(2);
    assignedFlags.clear(1);
    this.tagText = null;
    onMutation();
    this.tagImage = tagImage;
    return this;
  }

  public ShowcasePreviewItemModelViewModel_ tagColor(String tagColor) {
    assignedFlags.set(3);
    onMutation();
    this.tagColor = tagColor;
    return this;
  }

  public ShowcasePreviewItemModelViewModel_ price(int price) {
    assignedFlags.set(4);
    onMutation();
    this.price = price;
    return this;
  }

  public ShowcasePreviewItemModelViewModel_ dateString(String dateString) {
    // A null date is rejected just like a null title, before any state changes.
    if (dateString == null) {
      throw new IllegalArgumentException("dateString cannot be null");
    }
    assignedFlags.set(5);
    onMutation();
    this.dateString = dateString;
    return this;
  }

  public ShowcasePreviewItemModelViewModel_ clickListener(View.OnClickListener clickListener) {
    assignedFlags.set(6);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public final String toString() {
    return "ShowcasePreviewItemModelViewModel_{"
        + "title_String=" + title
        + ", tagText_String=" + tagText
        + ", tagImage_Integer=" + tagImage
        + ", tagColor_String=" + tagColor
        + ", price_Int=" + price
        + ", dateString_String=" + dateString
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(ShowcasePreviewItemModelView object) {
    ShowcasePreviewItemModelView castedHolder = object;
    // Only the listener is cleared on unbind; the other fields stay on the view until the next
    // bind overwrites them.
    castedHolder.setClickListener(null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShowcasePreviewItemModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ShowcasePreviewItemModelView object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
