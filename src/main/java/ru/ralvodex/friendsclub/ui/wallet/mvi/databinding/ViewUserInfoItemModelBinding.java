/*
 * Binds two text views from one layout. inflate puts the layout's views into the given parent and
 * binds against that parent, so the binding's root is the caller's container. bind looks up both
 * ids in order and throws, naming the first one that is absent.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_user_info_item_model.xml: the View root and the views its callers read.
 */
public final class ViewUserInfoItemModelBinding implements ViewBinding {
  public final View rootView;

  public final TextView cardMainUserData;

  public final TextView cardMainUserDataDescription;

  public ViewUserInfoItemModelBinding(View rootView, TextView cardMainUserData,
      TextView cardMainUserDataDescription) {
    this.rootView = rootView;
    this.cardMainUserData = cardMainUserData;
    this.cardMainUserDataDescription = cardMainUserDataDescription;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewUserInfoItemModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_user_info_item_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewUserInfoItemModelBinding bind(View rootView) {
    int id;
    // Leaving this block by break skips the return and goes to the error lines; id then holds the
    // id of the lookup that returned null.
    missingId: {
      id = R.id.cardMainUserData;
      TextView cardMainUserData = ViewBindings.findChildViewById(rootView, id);
      if (cardMainUserData == null) {
        break missingId;
      }

      id = R.id.cardMainUserDataDescription;
      TextView cardMainUserDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardMainUserDataDescription == null) {
        break missingId;
      }

      return new ViewUserInfoItemModelBinding(rootView, cardMainUserData,
          cardMainUserDataDescription);
    }
    // If cardMainUserData is found but cardMainUserDataDescription is not, id was last set to the
    // latter, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
