/*
 * Binds a category list row: bind looks up an icon and a label under the given root and returns a
 * binding that holds them with that root. A missing child stops the lookup and throws with the
 * child's resource name.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_view_category_list_item.xml: the View root and the views its callers read.
 */
public final class GoViewCategoryListItemBinding implements ViewBinding {
  /**
   * Kept as the View passed to bind; unlike bindings that cast their root, this one accepts a root
   * of any View type.
   */
  public final View rootView;

  public final ImageView categoryIconImageView;

  public final TextView categoryTextView;

  public GoViewCategoryListItemBinding(View rootView, ImageView categoryIconImageView,
      TextView categoryTextView) {
    this.rootView = rootView;
    this.categoryIconImageView = categoryIconImageView;
    this.categoryTextView = categoryTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoViewCategoryListItemBinding bind(View rootView) {
    // Tracks the id under lookup; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.categoryIconImageView;
      ImageView categoryIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryIconImageView == null) {
        break missingId;
      }

      // Reached only if the icon was found, so with both views absent the error names the icon.
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      // Success path; the label runs only when both lookups returned non-null.
      return new GoViewCategoryListItemBinding(rootView, categoryIconImageView, categoryTextView);
    }
    // Builds the message from the id that failed, for example the categoryTextView resource name
    // if only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
