/*
 * Gives typed access to the header text view of the item_hidden_header layout, whose root is a
 * PurchaseHiddenHeaderItem. inflate attaches the layout's views to the caller's parent and then
 * passes that same parent to bind. bind looks up the required child by id, casts the root and
 * builds the binding, so it must run after the views exist.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import main.views.PurchaseHiddenHeaderItem;

import ru.ralvodex.friendsclub.R;

public final class ItemHiddenHeaderBinding implements ViewBinding {
  public final PurchaseHiddenHeaderItem rootView;

  public final TextView hiddenHeaderText;

  public ItemHiddenHeaderBinding(PurchaseHiddenHeaderItem rootView, TextView hiddenHeaderText) {
    this.rootView = rootView;
    this.hiddenHeaderText = hiddenHeaderText;
  }

  @Override
  public PurchaseHiddenHeaderItem getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemHiddenHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own and needs an existing parent to attach to, so null is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_hidden_header, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemHiddenHeaderBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still names the view
    // that was not found.
    missingId: {
      id = R.id.hiddenHeaderText;
      TextView hiddenHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHeaderText == null) {
        break missingId;
      }

      // The root must be a PurchaseHiddenHeaderItem, which after inflate means the parent passed
      // in; any other type fails here with ClassCastException.
      return new ItemHiddenHeaderBinding((PurchaseHiddenHeaderItem) rootView, hiddenHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
