/*
 * Keeps the display state for one ProductRatingItemModelView row: a product count, two visibility
 * flags, title and date text, and two click listeners. Each fluent setter calls onMutation before
 * it writes its field, and addTo registers with debug validation, so the pre-bind and post-bind
 * checks can catch changes made after the model was added. The one-argument bind pushes every
 * field into the view. The diff bind pushes only the fields that differ from the previous model,
 * and unbind clears both listeners. Listeners are compared by presence alone, in equals, hashCode
 * and diffing.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.Objects;


public class ProductRatingItemModelViewModel_
    extends EpoxyModel<ProductRatingItemModelView>
    implements GeneratedModel<ProductRatingItemModelView> {

  public Integer productCount;

  public boolean evaluationButtonIsVisible;

  public boolean productRatingViewIsVisible;

  /**
   * Starts with null text; bind turns it into a string using the view's Context, so the text is
   * resolved only when the row is bound.
   */
  public StringAttributeData title = new StringAttributeData((CharSequence) null);

  public StringAttributeData date = new StringAttributeData((CharSequence) null);

  public View.OnClickListener evaluationButtonClickListener;

  public View.OnClickListener itemClickListener;

  @Override
  public final void handlePostBind(final ProductRatingItemModelView object, int position) {
    // Runs after the view setters, so a model changed from inside one of them is reported for this
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final ProductRatingItemModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model with the controller's validation, which lets
    // validateStateHasNotChangedSinceAdded compare later state against the state at adding time.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(final ProductRatingItemModelView object) {
    object.setProductRatingViewIsVisible(productRatingViewIsVisible);
    object.setProductCount(productCount);
    object.setItemClickListener(itemClickListener);
    object.setEvaluationButtonIsVisible(evaluationButtonIsVisible);
    object.setTitle(title.toString(object.getContext()));
    object.setDate(date.toString(object.getContext()));
    object.setEvaluationButtonClickListener(evaluationButtonClickListener);
  }

  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  @Override
  public final void bind(final ProductRatingItemModelView object, EpoxyModel previousModel) {
    // A missing previous model, or one of another class, gives no field-by-field baseline, so
    // every field is set as in a fresh bind.
    if (!(previousModel instanceof ProductRatingItemModelViewModel_)) {
      bind(object);
      return;
    }
    ProductRatingItemModelViewModel_ that = (ProductRatingItemModelViewModel_) previousModel;
    if (productRatingViewIsVisible != that.productRatingViewIsVisible) {
      object.setProductRatingViewIsVisible(productRatingViewIsVisible);
    }
    // Null-safe comparison: a previous count of 3 and a current null count differ, so
    // setProductCount(null) is called.
    if ((productCount != null ? !productCount.equals(that.productCount) : that.productCount != null)) {
      object.setProductCount(productCount);
    }
    // Only null versus non-null is compared here. If one non-null listener replaces another, the
    // setter is skipped and the view keeps the listener it already has.
    if ((itemClickListener == null) != (that.itemClickListener == null)) {
      object.setItemClickListener(itemClickListener);
    }
    if (evaluationButtonIsVisible != that.evaluationButtonIsVisible) {
      object.setEvaluationButtonIsVisible(evaluationButtonIsVisible);
    }
    // The title field is public and can be reassigned, so a null title is handled before equals is
    // called.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title.toString(object.getContext()));
    }
    if ((date != null ? !date.equals(that.date) : that.date != null)) {
      object.setDate(date.toString(object.getContext()));
    }
    if ((evaluationButtonClickListener == null) != (that.evaluationButtonClickListener == null)) {
      object.setEvaluationButtonClickListener(evaluationButtonClickListener);
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code rather than inflated. It spans the parent's width and wraps its
    // content height.
    ProductRatingItemModelView view = new ProductRatingItemModelView(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // There is no layout resource, because buildView creates the view. Any caller asking for a
    // layout id gets this exception.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, so in a grid the row fills the full width.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final ProductRatingItemModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final ProductRatingItemModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, final ProductRatingItemModelView object) {
  }

  @Override
  public final void unbind(ProductRatingItemModelView object) {
    // Drops both callbacks so a recycled view does not keep or fire listeners from this model.
    object.setEvaluationButtonClickListener(null);
    object.setItemClickListener(null);
  }

  @Override
  public final String toString() {
    return "ProductRatingItemModelViewModel_{"
        + "productCount_Integer=" + productCount
        + ", evaluationButtonIsVisible_Boolean=" + evaluationButtonIsVisible
        + ", productRatingViewIsVisible_Boolean=" + productRatingViewIsVisible
        + ", title_StringAttributeData=" + title
        + ", date_StringAttributeData=" + date
        + ", evaluationButtonClickListener_OnClickListener=" + evaluationButtonClickListener
        + ", itemClickListener_OnClickListener=" + itemClickListener
        + "}"
        + super.toString();
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (Objects.hashCode(productCount));
    result = 31 * result + (evaluationButtonIsVisible ? 1 : 0);
    result = 31 * result + (productRatingViewIsVisible ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (date != null ? date.hashCode() : 0);
    // Each listener adds only 1 or 0, matching equals, which checks listeners only for presence.
    result = 31 * result + (evaluationButtonClickListener != null ? 1 : 0);
    result = 31 * result + (itemClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductRatingItemModelViewModel_)) {
      return false;
    }
    // The base model's equality, which covers state such as the id, must also hold.
    if (!super.equals(o)) {
      return false;
    }
    ProductRatingItemModelViewModel_ that = (ProductRatingItemModelViewModel_) o;
    if (!Objects.equals(productCount, that.productCount)) {
      return false;
    }
    if (evaluationButtonIsVisible != that.evaluationButtonIsVisible) {
      return false;
    }
    if (productRatingViewIsVisible != that.productRatingViewIsVisible) {
      return false;
    }
    if (!Objects.equals(title, that.title)) {
      return false;
    }
    if (!Objects.equals(date, that.date)) {
      return false;
    }
    if ((evaluationButtonClickListener == null) != (that.evaluationButtonClickListener == null)) {
      return false;
    }
    if ((itemClickListener == null) != (that.itemClickListener == null)) {
      return false;
    }
    return true;
  }

  public ProductRatingItemModelViewModel_ title(CharSequence title) {
    // onMutation comes before the write, so a model changed after being added is detected before
    // its value changes.
    onMutation();
    this.title.setValue(title);
    return this;
  }

  public ProductRatingItemModelViewModel_ date(CharSequence date) {
    onMutation();
    this.date.setValue(date);
    return this;
  }
  @Override
  public ProductRatingItemModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductRatingItemModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ProductRatingItemModelViewModel_ productCount(Integer productCount) {
    onMutation();
    this.productCount = productCount;
    return this;
  }

  public ProductRatingItemModelViewModel_ evaluationButtonIsVisible(boolean evaluationButtonIsVisible) {
    onMutation();
    this.evaluationButtonIsVisible = evaluationButtonIsVisible;
    return this;
  }

  public ProductRatingItemModelViewModel_ productRatingViewIsVisible(boolean productRatingViewIsVisible) {
    onMutation();
    this.productRatingViewIsVisible = productRatingViewIsVisible;
    return this;
  }

  public ProductRatingItemModelViewModel_ evaluationButtonClickListener(View.OnClickListener evaluationButtonClickListener) {
    onMutation();
    this.evaluationButtonClickListener = evaluationButtonClickListener;
    return this;
  }

  public ProductRatingItemModelViewModel_ itemClickListener(View.OnClickListener itemClickListener) {
    onMutation();
    this.itemClickListener = itemClickListener;
    return this;
  }
}
