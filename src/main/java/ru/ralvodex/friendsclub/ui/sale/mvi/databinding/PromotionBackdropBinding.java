/*
 * Gives typed access to the promotion_backdrop layout, which has its own ConstraintLayout root and
 * eight required child views. inflate always creates that root without attaching it, then adds it
 * to the parent only when asked. bind then looks up each child by id in a fixed order. If one is
 * missing, it throws with that id's resource name; otherwise it casts the root and builds the
 * binding.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class PromotionBackdropBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView description;

  public final TextView footer;

  public final TextView header;

  public final TextView infoText;

  public final TextView label;

  public final FrameLayout suggestionContent;

  public final ImageView promotionImage;

  public final ImageView infoIcon;

  public PromotionBackdropBinding(ConstraintLayout rootView, TextView description, TextView footer,
      TextView header, TextView infoText, TextView label, FrameLayout suggestionContent,
      ImageView promotionImage, ImageView infoIcon) {
    this.rootView = rootView;
    this.description = description;
    this.footer = footer;
    this.header = header;
    this.infoText = infoText;
    this.label = label;
    this.suggestionContent = suggestionContent;
    this.promotionImage = promotionImage;
    this.infoIcon = infoIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the inflater has no ViewGroup from which to build layout
   * params for the root.
   */
  public static PromotionBackdropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PromotionBackdropBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout's own root rather than
    // parent, which is what bind must receive; a non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.promotion_backdrop, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException; the one-argument
    // overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static PromotionBackdropBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view, so the first missing view in this
    // order is the one reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.suggestionContent;
      FrameLayout suggestionContent = ViewBindings.findChildViewById(rootView, id);
      if (suggestionContent == null) {
        break missingId;
      }

      id = R.id.promotionImage;
      ImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; inflate always passes the layout's own root, so the
      // cast matches the layout this binding was made for.
      return new PromotionBackdropBinding((ConstraintLayout) rootView, description, footer, header,
          infoText, label, suggestionContent, promotionImage, infoIcon);
    }
    // Example: if description, footer and header are found but infoText is absent, the message
    // names the infoText id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
