/*
 * Binds an error text view and an error title view from one layout. inflate adds the layout to a
 * required parent and binds on that parent. bind fetches the two views by id in order and returns
 * a binding only when both exist.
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
 * View binding for view_wallet_error_model.xml: the View root and the views its callers read.
 */
public final class ViewWalletErrorModelBinding implements ViewBinding {
  public final View rootView;

  public final TextView errorTextTextview;

  public final TextView errorTitleTextview;

  public ViewWalletErrorModelBinding(View rootView, TextView errorTextTextview,
      TextView errorTitleTextview) {
    this.rootView = rootView;
    this.errorTextTextview = errorTextTextview;
    this.errorTitleTextview = errorTitleTextview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewWalletErrorModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejected early so the inflater is never asked to add views to a missing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_wallet_error_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewWalletErrorModelBinding bind(View rootView) {
    int id;
    // The two lookups run in the order written, so when both views are absent the error names
    // errorTextTextview, the first one checked.
    missingId: {
      id = R.id.errorTextTextview;
      TextView errorTextTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorTextTextview == null) {
        break missingId;
      }

      id = R.id.errorTitleTextview;
      TextView errorTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTextview == null) {
        break missingId;
      }

      return new ViewWalletErrorModelBinding(rootView, errorTextTextview, errorTitleTextview);
    }
    // Reached only after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
