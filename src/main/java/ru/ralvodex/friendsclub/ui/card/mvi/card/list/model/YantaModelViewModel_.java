/*
 * Describes one row for a YantaModelView as an Epoxy model: callers chain setters, add the model
 * to an EpoxyController, and Epoxy then builds, binds and unbinds the view. The required fields
 * source, time and content mark bits in _storage, which addTo checks. Rebinding against a previous
 * model calls only the setters whose values changed, and equals and hashCode decide when two
 * models hold the same content.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

// import listener.ClickListener;

public class YantaModelViewModel_ extends EpoxyModel<YantaModelView> implements GeneratedModel<YantaModelView> {
  // Marks which required attributes have been assigned
  public final BitSet _storage = new BitSet(6);
  /**
   * source, time and content are required; their setters mark bits 2, 3 and 4 of _storage before
   * writing, so even a null value counts as set.
   */
  public String source;
  public String time;
  public String content;
  /**
   * Only whether the listener is null matters to equals, hashCode and diffed binding, never which
   * listener it is.
   */
  public View.OnClickListener clickListener;
  public String sourceImg;
  public int width;

  /**
   * Optional fields start as null or 0 and no required bit is set, so a fresh model fails addTo
   * until source, content and time are assigned.
   */
  public YantaModelViewModel_() {
    this.sourceImg = null;
    this.width = 0;
    this.clickListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked as source, content, time, so the first missing one names the exception; e.g. with
    // only time set, the message asks for setSource.
    if (!_storage.get(2)) {
      throw new IllegalStateException("A value is required for setSource");
    }
    if (!_storage.get(4)) {
      throw new IllegalStateException("A value is required for setContent");
    }
    if (!_storage.get(3)) {
      throw new IllegalStateException("A value is required for setTime");
    }
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Fails with this message if the model's state differs from its state when added, meaning a
   * setter ran in between.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, YantaModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(YantaModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Clears the listener so a recycled view keeps no listener from this model.
   */
  @Override
  public void unbind(YantaModelView object) {
    object.setClickListener(null);
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public View buildView(ViewGroup parent) {
    YantaModelView v = new YantaModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Full bind pushes all six fields into the view; it runs on first bind and when the previous
   * model is of another class.
   */
  @Override
  public void bind(final YantaModelView object) {
    object.setSource(source);
    object.setContent(content);
    object.setSourceImg(sourceImg);
    object.setClickListener(clickListener);
    object.setWidth(width);
    object.setTime(time);
  }

  @Override
  public void bind(final YantaModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof YantaModelViewModel_)) {
      bind(object);
      return;
    }
    YantaModelViewModel_ that = (YantaModelViewModel_) previousModel;
    // Each check below is null-aware, with two nulls counting as equal, so e.g. time going from
    // "10:00" to "10:05" calls only setTime.
    if ((source != null ? !source.equals(that.source) : that.source != null)) {
      object.setSource(source);
    }
    if ((content != null ? !content.equals(that.content) : that.content != null)) {
      object.setContent(content);
    }
    if ((sourceImg != null ? !sourceImg.equals(that.sourceImg) : that.sourceImg != null)) {
      object.setSourceImg(sourceImg);
    }
    // Compares nullness only: replacing one non-null listener with another calls no setter, while
    // null to non-null or back does.
    if (!(clickListener == null) != !(that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (width != that.width) {
      object.setWidth(width);
    }
    if ((time != null ? !time.equals(that.time) : that.time != null)) {
      object.setTime(time);
    }
  }

  @Override
  public YantaModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Each row spans the whole grid width; with 3 spans per row this returns 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof YantaModelViewModel_)) {
      return false;
    }
    // The base model's equality must hold before any field is compared.
    if (!super.equals(o)) {
      return false;
    }
    YantaModelViewModel_ that = (YantaModelViewModel_) o;
    if ((sourceImg != null ? !sourceImg.equals(that.sourceImg) : that.sourceImg != null)) {
      return false;
    }
    if (width != that.width) {
      return false;
    }
    if ((source != null ? !source.equals(that.source) : that.source != null)) {
      return false;
    }
    if ((time != null ? !time.equals(that.time) : that.time != null)) {
      return false;
    }
    if ((content != null ? !content.equals(that.content) : that.content != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // The base hash is scaled by 31^5, sourceImg is added, then five more fields each fold in
    // after multiplying by 31, with int overflow wrapping; with all fields null or 0 and no
    // listener the result is the base hash times 31^10.
    result = result + (sourceImg != null ? sourceImg.hashCode() : 0);
    result = 31 * result + width;
    result = 31 * result + (source != null ? source.hashCode() : 0);
    result = 31 * result + (time != null ? time.hashCode() : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    // The listener adds 1 or 0, matching equals, which checks nullness only.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "YantaModelViewModel_{" +
        "sourceImg_String=" + sourceImg +
        ", width_Int=" + width +
        ", source_String=" + source +
        ", time_String=" + time +
        ", content_String=" + content +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, YantaModelView object) {
  }

  @Override
  public void onVisibilityStateChanged(int state, YantaModelView object) {
  }

  @Override
  public YantaModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public YantaModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Optional setters set no _storage bit; onMutation runs before each write so the base class can
   * check the change.
   */
  public YantaModelViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public YantaModelViewModel_ content(String content) {
    _storage.set(4);
    onMutation();
    this.content = content;
    return this;
  }

  public YantaModelViewModel_ source(String source) {
    _storage.set(2);
    onMutation();
    this.source = source;
    return this;
  }

  public YantaModelViewModel_ sourceImg(String sourceImg) {
    onMutation();
    this.sourceImg = sourceImg;
    return this;
  }

  public YantaModelViewModel_ time(String time) {
    _storage.set(3);
    onMutation();
    this.time = time;
    return this;
  }

  public YantaModelViewModel_ width(int width) {
    onMutation();
    this.width = width;
    return this;
  }
}
