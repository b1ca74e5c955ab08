/*
 * Holds the image and title of one search category tag. inflate attaches the layout to a caller's
 * parent and binds on that parent, which becomes the root. bind requires both children and reports
 * the first one it cannot find by its resource name. Callers then read the two fields directly
 * instead of searching the view tree again.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_search_category_tag_model.xml: the View root and the views its callers
 * read.
 */
public final class ViewSearchCategoryTagModelBinding implements ViewBinding {
  public final View rootView;

  public final ImageView searchCategoryImage;

  public final TextView searchCategoryTitle;

  public ViewSearchCategoryTagModelBinding(View rootView, ImageView searchCategoryImage,
      TextView searchCategoryTitle) {
    this.rootView = rootView;
    this.searchCategoryImage = searchCategoryImage;
    this.searchCategoryTitle = searchCategoryTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewSearchCategoryTagModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails fast with an NPE naming the argument, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_search_category_tag_model, parent);
    // Binding on parent rather than on an inflated view makes the caller's group the root that
    // getRoot returns.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSearchCategoryTagModelBinding bind(View rootView) {
    int id;
    // Lookups run image first, then title. id keeps the id being tried, so when both are absent
    // the message names searchCategoryImage.
    missingId: {
      id = R.id.searchCategoryImage;
      ImageView searchCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryImage == null) {
        break missingId;
      }

      id = R.id.searchCategoryTitle;
      TextView searchCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryTitle == null) {
        break missingId;
      }

      return new ViewSearchCategoryTagModelBinding(rootView, searchCategoryImage,
          searchCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
