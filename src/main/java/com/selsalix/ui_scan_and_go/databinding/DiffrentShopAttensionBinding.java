/*
 * A view binding for a card layout, holding the root CardView plus a child CardView and a plain
 * View. Only bind is provided. It checks for card first and then differentShopAttention, and
 * reports the first one missing.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DiffrentShopAttensionBinding implements ViewBinding {
  /**
   * The root and card are separate CardView references. card is found by id under the root.
   */
  public final CardView root;

  public final CardView card;

  public final View differentShopAttention;

  public DiffrentShopAttensionBinding(CardView root, CardView card, View differentShopAttention) {
    this.root = root;
    this.card = card;
    this.differentShopAttention = differentShopAttention;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DiffrentShopAttensionBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing child.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.differentShopAttention;
      View differentShopAttention = ViewBindings.findChildViewById(rootView, id);
      if (differentShopAttention == null) {
        break missingId;
      }

      // rootView must itself be a CardView, or the cast throws.
      return new DiffrentShopAttensionBinding((CardView) rootView, card, differentShopAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
