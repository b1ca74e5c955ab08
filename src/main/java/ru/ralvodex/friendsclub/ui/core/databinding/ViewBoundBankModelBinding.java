/*
 * Holds typed references to the two icons, the name text and the state icon of a bound-bank row.
 * There is no inflate here, so the caller supplies an already inflated rootView. bind checks the
 * four ids in field order and stops at the first missing one.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_bound_bank_model.xml: the View root and the views its callers read.
 */
public final class ViewBoundBankModelBinding implements ViewBinding {
  public final View rootView;

  public final ImageView icon;

  public final ImageView iconUnbound;

  public final TextView name;

  public final ImageView stateIcon;

  public ViewBoundBankModelBinding(View rootView, ImageView icon, ImageView iconUnbound,
      TextView name, ImageView stateIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconUnbound = iconUnbound;
    this.name = name;
    this.stateIcon = stateIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewBoundBankModelBinding bind(View rootView) {
    int id;
    // A break out of this labelled block skips the return, so the throw below is reached only when
    // a view is missing. id then names that view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconUnbound;
      ImageView iconUnbound = ViewBindings.findChildViewById(rootView, id);
      if (iconUnbound == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.stateIcon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      return new ViewBoundBankModelBinding(rootView, icon, iconUnbound, name, stateIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
