/*
 * Holds the label and show-all TextViews of one row together with the LinearLayout that contains
 * them. bind looks up each child by id under the given root and stops at the first one absent.
 * Only after both are found is the root cast to LinearLayout, which getRoot then returns as that
 * type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_promotion_header_item.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ViewPromotionHeaderItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView label;

  public final TextView showAllButton;

  public ViewPromotionHeaderItemBinding(LinearLayout rootView, TextView label, TextView showAllButton) {
    this.rootView = rootView;
    this.label = label;
    this.showAllButton = showAllButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewPromotionHeaderItemBinding bind(View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id holds the last id
    // tried, so the message names the first absent view in the order label, showAllButton.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      TextView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a root of the wrong type, which
      // fails here with ClassCastException.
      return new ViewPromotionHeaderItemBinding((LinearLayout) rootView, label, showAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
