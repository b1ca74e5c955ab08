/*
 * Binds a description text, an icon and a title text from one layout. inflate adds the layout's
 * views into a given parent and then binds against that parent. bind finds the three views by id
 * in order and throws on the first one that is absent, naming it through the view's Resources.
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
 * View binding for view_wallet_unavailable_model.xml: the View root and the views its callers read.
 */
public final class ViewWalletUnavailableModelBinding implements ViewBinding {
  public final View rootView;

  public final TextView descriptionTextview;

  public final ImageView iconView;

  public final TextView titleTextview;

  public ViewWalletUnavailableModelBinding(View rootView, TextView descriptionTextview,
      ImageView iconView, TextView titleTextview) {
    this.rootView = rootView;
    this.descriptionTextview = descriptionTextview;
    this.iconView = iconView;
    this.titleTextview = titleTextview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewWalletUnavailableModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the views to parent. Its return value is not kept, because
    // bind works on parent directly.
    inflater.inflate(R.layout.view_wallet_unavailable_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewWalletUnavailableModelBinding bind(View rootView) {
    int id;
    // The lookups run in the order descriptionTextview, iconView, titleTextview; a null from any
    // of them breaks out with id set to that lookup.
    missingId: {
      id = R.id.descriptionTextview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleTextview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new ViewWalletUnavailableModelBinding(rootView, descriptionTextview, iconView,
          titleTextview);
    }
    // rootView supplies the Resources used to name the id, so the message shows the entry name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
