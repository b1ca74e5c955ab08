/*
 * Binds the views of the dialog_shop_confirm layout to typed fields, so callers can reach the
 * dialog's title, subtitle and text, its two buttons and its geo-position view without looking
 * each one up. Both inflate overloads build the view tree and hand it to bind. bind looks up every
 * required child by id and builds the binding only when all seven are found. Otherwise it throws
 * and names the first missing view. getRoot returns the exact view that was given to bind.
 */
package com.selsalix.ui_price_checker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DialogShopConfirmBinding implements ViewBinding {
  public final View rootView;

  public final ConstraintLayout rootLayout;

  public final View geoPositionProblem;

  public final Button leftBtn;

  public final Button rightBtn;

  public final TextView subtitle;

  public final TextView text;

  public final TextView title;

  public DialogShopConfirmBinding(View rootView, ConstraintLayout rootLayout,
      View geoPositionProblem, Button leftBtn, Button rightBtn, TextView subtitle, TextView text,
      TextView title) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.geoPositionProblem = geoPositionProblem;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.subtitle = subtitle;
    this.text = text;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the layout's root view cannot be resolved against a
   * container, and the view is not attached anywhere.
   */
  public static DialogShopConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogShopConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself rather than the parent, which
    // is what bind needs. The parent still supplies layout params, and attaching is done by hand
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_shop_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogShopConfirmBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Since id is
    // reassigned before each lookup, it still holds the id that was not found when the block is
    // left. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.geoPositionProblem;
      View geoPositionProblem = ViewBindings.findChildViewById(rootView, id);
      if (geoPositionProblem == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogShopConfirmBinding(rootView, rootLayout, geoPositionProblem, leftBtn,
          rightBtn, subtitle, text, title);
    }
    // The resource name gives the full package, type and entry of the missing id, which is easier
    // to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
