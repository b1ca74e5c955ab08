/*
 * Binds one transfer history row: amount, dateTime, partnerName and a type image. There is no
 * inflate here, so callers create or receive the row view themselves and pass it to bind. bind
 * resolves the four children in a fixed order and throws on the first one absent.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_transfer_history_item_model.xml: the View root and the views its callers
 * read.
 */
public final class ViewTransferHistoryItemModelBinding implements ViewBinding {
  public final View rootView;

  public final TextView amount;

  public final TextView dateTime;

  public final TextView partnerName;

  public final ImageView type;

  public ViewTransferHistoryItemModelBinding(View rootView, TextView amount, TextView dateTime,
      TextView partnerName, ImageView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.dateTime = dateTime;
    this.partnerName = partnerName;
    this.type = type;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewTransferHistoryItemModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      // Each lookup returns the type of its assignment target. A view with this id that is not a
      // TextView fails with ClassCastException on assignment, not with the missing-view message.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new binding is
      // non-null.
      return new ViewTransferHistoryItemModelBinding(rootView, amount, dateTime, partnerName, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
