/*
 * Holds a category row's checkBox, its quantity text and its specialOffersCategoriesTitle, which
 * is itself a CheckBox. inflate attaches the layout to a caller's parent and binds on that parent,
 * which becomes the root. bind needs all three children and names the first absent one in the
 * error. Callers read the checked state and set the quantity through these fields.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_special_offers_category_model.xml: the View root and the views its callers
 * read.
 */
public final class ViewSpecialOffersCategoryModelBinding implements ViewBinding {
  public final View rootView;

  public final CheckBox checkBox;

  public final TextView specialOffersCategoriesQuantity;

  public final CheckBox specialOffersCategoriesTitle;

  public ViewSpecialOffersCategoryModelBinding(View rootView, CheckBox checkBox,
      TextView specialOffersCategoriesQuantity, CheckBox specialOffersCategoriesTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.specialOffersCategoriesQuantity = specialOffersCategoriesQuantity;
    this.specialOffersCategoriesTitle = specialOffersCategoriesTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewSpecialOffersCategoryModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent causes an NPE naming the argument, so the layout is never inflated without a
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_special_offers_category_model, parent);
    // bind searches the parent that just received the layout, so that parent is what getRoot
    // returns.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSpecialOffersCategoryModelBinding bind(View rootView) {
    int id;
    // Checks go checkBox, specialOffersCategoriesQuantity, specialOffersCategoriesTitle. id keeps
    // the one being tried, so if the quantity and title are both absent the message names the
    // quantity.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.specialOffersCategoriesQuantity;
      TextView specialOffersCategoriesQuantity = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersCategoriesQuantity == null) {
        break missingId;
      }

      id = R.id.specialOffersCategoriesTitle;
      // This id must hold a CheckBox. A view of another type here fails with ClassCastException
      // rather than with the missing-view message.
      CheckBox specialOffersCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersCategoriesTitle == null) {
        break missingId;
      }

      return new ViewSpecialOffersCategoryModelBinding(rootView, checkBox,
          specialOffersCategoriesQuantity, specialOffersCategoriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
