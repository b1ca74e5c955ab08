/*
 * Wraps a root view and its description, image and title children as fields. It is built either
 * through the constructor or through bind on a tree that is already inflated. bind looks up the
 * three views in order and throws, naming the first absent one.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_bonus_transfer_information.xml: the View root and the views its callers
 * read.
 */
public final class ViewBonusTransferInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is exactly the view passed to bind or the constructor.
   */
  public final View rootView;

  public final TextView description;

  public final ImageView image;

  public final TextView title;

  public ViewBonusTransferInformationBinding(View rootView, TextView description, ImageView image,
      TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewBonusTransferInformationBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when description, image and title were all found; the root is kept as given.
      return new ViewBonusTransferInformationBinding(rootView, description, image, title);
    }
    // Converts the integer id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
