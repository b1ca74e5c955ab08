/*
 * Binds an expandable title made of an image view and a text view. inflate adds the layout's views
 * into a required parent and binds that parent, so rootView is the parent. bind alone works on any
 * root that already contains both ids.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_expandable_title.xml: the View root and the views its callers read.
 */
public final class ViewExpandableTitleBinding implements ViewBinding {
  /**
   * Holds the parent container when created through inflate, not a root inflated from the layout.
   */
  public final View rootView;

  public final ImageView expandableTitleImageView;

  public final TextView expandableTitleTextView;

  public ViewExpandableTitleBinding(View rootView, ImageView expandableTitleImageView,
      TextView expandableTitleTextView) {
    this.rootView = rootView;
    this.expandableTitleImageView = expandableTitleImageView;
    this.expandableTitleTextView = expandableTitleTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewExpandableTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_expandable_title, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewExpandableTitleBinding bind(View rootView) {
    int id;
    // The image view is looked up before the text view, each after storing its id, so a break
    // leaves id on whichever was missing first.
    missingId: {
      id = R.id.expandableTitleImageView;
      ImageView expandableTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTitleImageView == null) {
        break missingId;
      }

      id = R.id.expandableTitleTextView;
      TextView expandableTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTitleTextView == null) {
        break missingId;
      }

      return new ViewExpandableTitleBinding(rootView, expandableTitleImageView,
          expandableTitleTextView);
    }
    // Only reached by a break; the id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
