/*
 * Holds typed references to a CouponHeaderModelView, its textView and its ticketsShowAll view.
 * Only bind is offered, so the header view must already contain its children. bind casts the given
 * view to CouponHeaderModelView, and any other type fails with ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.tickets.model.CouponHeaderModelView;

public final class CouponHeaderLayoutBinding implements ViewBinding {
  public final CouponHeaderModelView rootView;

  public final TextView textView;

  public final View ticketsShowAll;

  public CouponHeaderLayoutBinding(CouponHeaderModelView rootView, TextView textView,
      View ticketsShowAll) {
    this.rootView = rootView;
    this.textView = textView;
    this.ticketsShowAll = ticketsShowAll;
  }

  @Override
  public CouponHeaderModelView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CouponHeaderLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      // findChildViewById is generic, so a view with this id that is not a TextView fails at this
      // assignment with ClassCastException instead of returning null.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.ticketsShowAll;
      View ticketsShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ticketsShowAll == null) {
        break missingId;
      }

      return new CouponHeaderLayoutBinding((CouponHeaderModelView) rootView, textView,
          ticketsShowAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
