/*
 * An Epoxy model that describes one SaleItem row. Chained setters record attribute values, and
 * addTo requires setModel to have been called. Epoxy uses equals and hashCode to diff models and
 * to detect changes after a model is added. When a view is bound, bind pushes every value into it,
 * or only the values that differ from the previously bound model. buildView creates the SaleItem
 * in code, and unbind clears its listeners.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public class SaleItemModel_ extends EpoxyModel<SaleItem> implements GeneratedModel<SaleItem> {
   /**
    * Required attribute: addTo throws unless setModel has stored it, which is recorded in bit 0 of
    * assignedFields.
    */
   public SaleView saleView;

   /**
    * Only bit 0 is ever read, and only setModel sets it; the other setters leave this set
    * untouched.
    */
   public final BitSet assignedFields = new BitSet(11);
   public boolean isFavorite = false;
   public boolean favoriteVisible = false;
   public int promoIcon = 0;
   public boolean isPreferred = false;
   public String imageUrl = null;
   /**
    * date, title and description keep their CharSequence inside a final holder that bind resolves
    * with the view's Context; setters change the contents, never the field.
    */
   public final StringAttributeData date = new StringAttributeData();
   public final StringAttributeData title = new StringAttributeData();
   public final StringAttributeData description = new StringAttributeData();
   /**
    * Listeners count only as present or absent in equals and hashCode, so swapping one non-null
    * listener for another leaves the model equal.
    */
   public Function1 favClickListener = null;
   public View.OnClickListener itemClickListener = null;

   /**
    * This sale model view
    */
   public final SaleItemModel_ setModel(SaleView saleView) {
      assignedFields.set(0);
      // onMutation lets Epoxy reject a change to a model that has already been added to a
      // controller when debug validation is on.
      onMutation();
      this.saleView = saleView;
      return this;
   }

   @Override
   public final void handlePostBind(SaleItem object, int position) {
      // Throws if the hashCode now differs from the one recorded when the model was added, so no
      // attribute may change while binding.
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, SaleItem object, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Records this model's hashCode for the later checks in handlePreBind and handlePostBind.
      addWithDebugValidation(controller);
      // The check runs after the controller has received the model; a model built without setModel
      // fails with IllegalStateException.
      if (!assignedFields.get(0)) {
         throw new IllegalStateException("A value is required for setModel");
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof SaleItemModel_)) {
         return false;
      }
      // super.equals covers Epoxy's own state such as the id; the checks below add each attribute.
      if (!super.equals(o)) {
         return false;
      }
      SaleItemModel_ that = (SaleItemModel_) o;
      if (saleView != null ? !saleView.equals(that.saleView) : that.saleView != null) {
         return false;
      }
      if (isFavorite != that.isFavorite) {
         return false;
      }
      if (favoriteVisible != that.favoriteVisible) {
         return false;
      }
      if (promoIcon != that.promoIcon) {
         return false;
      }
      if (isPreferred != that.isPreferred) {
         return false;
      }
      if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
         return false;
      }
      if (date != null ? !date.equals(that.date) : that.date != null) {
         return false;
      }
      if (title != null ? !title.equals(that.title) : that.title != null) {
         return false;
      }
      if (description != null ? !description.equals(that.description) : that.description != null) {
         return false;
      }
      // Only null versus non-null is compared, matching hashCode, which adds 1 or 0 per listener.
      if ((favClickListener == null) != (that.favClickListener == null)) {
         return false;
      }
      return (itemClickListener == null) == (that.itemClickListener == null);
   }

   // Rebinds only the attributes that differ from the previously bound model
   @Override
   public final void bind(SaleItem object, EpoxyModel previousModel) {
      SaleItem item = object;
      // A previous model of another class has no attributes to compare against, so every value is
      // bound.
      if (!(previousModel instanceof SaleItemModel_)) {
         bind(item);
         return;
      }
      SaleItemModel_ that = (SaleItemModel_) previousModel;
      if (favoriteVisible != that.favoriteVisible) {
         item.setFavoriteVisible(favoriteVisible);
      }
      if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
         item.setImageUrl(imageUrl);
      }
      // A listener is pushed only when it switches between null and non-null; a different non-null
      // listener is not set on the view by this method.
      if ((favClickListener == null) != (that.favClickListener == null)) {
         item.setFavClickListener(favClickListener);
      }
      if (isFavorite != that.isFavorite) {
         item.setIsFavorite(isFavorite);
      }
      if ((itemClickListener == null) != (that.itemClickListener == null)) {
         item.setItemClickListener(itemClickListener);
      }
      if (saleView != null ? !saleView.equals(that.saleView) : that.saleView != null) {
         item.setModel(saleView);
      }
      if (date != null ? !date.equals(that.date) : that.date != null) {
         // StringAttributeData is turned into text with the view's Context at bind time, so
         // resources are resolved against that view.
         item.setDate(date.toString(item.getContext()));
      }
      if (title != null ? !title.equals(that.title) : that.title != null) {
         item.setTitle(title.toString(item.getContext()));
      }
      if (description != null ? !description.equals(that.description) : that.description != null) {
         item.setDescription(description.toString(item.getContext()));
      }
      if (promoIcon != that.promoIcon) {
         item.setPromoIcon(promoIcon);
      }
      if (isPreferred != that.isPreferred) {
         item.setIsPreferred(isPreferred);
      }
   }

   @Override
   public final int hashCode() {
      // 28629151 == 31^5
      int result = super.hashCode() * 28629151;
      // Example: with super.hashCode() = 1 and saleView hashing to 5, result is 28629156 before
      // the attributes are folded in; int overflow just wraps, which hashing tolerates.
      result = result + (saleView != null ? saleView.hashCode() : 0);
      result = 31 * result + (isFavorite ? 1 : 0);
      result = 31 * result + (favoriteVisible ? 1 : 0);
      result = 31 * result + promoIcon;
      result = 31 * result + (isPreferred ? 1 : 0);
      result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
      result = 31 * result + (date != null ? date.hashCode() : 0);
      result = 31 * result + (title != null ? title.hashCode() : 0);
      result = 31 * result + (description != null ? description.hashCode() : 0);
      // Adds 1 or 0 so the hash agrees with equals, which ignores which listener instance is held.
      result = 31 * result + (favClickListener != null ? 1 : 0);
      result = 31 * result + (itemClickListener != null ? 1 : 0);
      return result;
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // The row is built in code, takes the parent's full width and wraps its content height.
      View view = new SaleItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(
          ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
      return view;
   }

   @Override
   public final int getDefaultLayout() {
      // buildView creates the view in code, so there is no layout resource to return and this
      // always throws.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the total span count makes each sale item fill a whole row in a grid.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final SaleItemModel_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      return "SaleItemModel_{" +
          "model_SaleView=" + saleView +
          ", isFavorite_Boolean=" + isFavorite +
          ", favoriteVisible_Boolean=" + favoriteVisible +
          ", promoIcon_Int=" + promoIcon +
          ", isPreferred_Boolean=" + isPreferred +
          ", imageUrl_String=" + imageUrl +
          ", date_StringAttributeData=" + date +
          ", title_StringAttributeData=" + title +
          ", description_StringAttributeData=" + description +
          ", itemClickListener_OnClickListener=" + itemClickListener +
          "}" + super.toString();
   }

   @Override
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SaleItem object) {
   }

   @Override
   public final void onVisibilityStateChanged(int state, SaleItem object) {
   }

   @Override
   public final void unbind(SaleItem object) {
      SaleItem item = object;
      // Clearing both listeners stops a reused SaleItem from calling this model's handlers after
      // it is released.
      item.setFavClickListener(null);
      item.setItemClickListener(null);
   }

   @Override
   public final void bind(SaleItem item) {
      // Pushes every attribute, in the same order that the diffing bind checks them.
      item.setFavoriteVisible(favoriteVisible);
      item.setImageUrl(imageUrl);
      item.setFavClickListener(favClickListener);
      item.setIsFavorite(isFavorite);
      item.setItemClickListener(itemClickListener);
      item.setModel(saleView);
      item.setDate(date.toString(item.getContext()));
      item.setTitle(title.toString(item.getContext()));
      item.setDescription(description.toString(item.getContext()));
      item.setPromoIcon(promoIcon);
      item.setIsPreferred(isPreferred);
   }

  @Override
  public SaleItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SaleItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Writes into the existing holder, so equals and hashCode pick up the new text.
   */
  public SaleItemModel_ date(CharSequence date) {
    onMutation();
    this.date.setValue(date);
    return this;
  }

  public SaleItemModel_ description(CharSequence description) {
    onMutation();
    this.description.setValue(description);
    return this;
  }

  /**
   * Like the other setters, it calls onMutation before writing and returns this for chaining,
   * without touching assignedFields.
   */
  public SaleItemModel_ favClickListener(Function1 favClickListener) {
    onMutation();
    this.favClickListener = favClickListener;
    return this;
  }

  public SaleItemModel_ favoriteVisible(boolean favoriteVisible) {
    onMutation();
    this.favoriteVisible = favoriteVisible;
    return this;
  }

  public SaleItemModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public SaleItemModel_ isFavorite(boolean isFavorite) {
    onMutation();
    this.isFavorite = isFavorite;
    return this;
  }

  public SaleItemModel_ promoIcon(int promoIcon) {
    onMutation();
    this.promoIcon = promoIcon;
    return this;
  }

  public SaleItemModel_ isPreferred(boolean isPreferred) {
    onMutation();
    this.isPreferred = isPreferred;
    return this;
  }

  public SaleItemModel_ itemClickListener(View.OnClickListener itemClickListener) {
    onMutation();
    this.itemClickListener = itemClickListener;
    return this;
  }

  public SaleItemModel_ title(CharSequence title) {
    onMutation();
    this.title.setValue(title);
    return this;
  }
}
