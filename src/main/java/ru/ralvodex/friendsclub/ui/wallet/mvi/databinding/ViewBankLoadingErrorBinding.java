/*
 * Wraps an inflated bank loading error layout and exposes its title, description and retry text
 * views as typed fields. bind is the only factory; it looks the three up beneath the caller's root
 * and stores them, without inflating anything itself.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_bank_loading_error.xml: the View root and the views its callers read.
 */
public final class ViewBankLoadingErrorBinding implements ViewBinding {
  public final View rootView;

  public final TextView errorDescription;

  public final TextView errorRetry;

  public final TextView errorTitle;

  public ViewBankLoadingErrorBinding(View rootView, TextView errorDescription, TextView errorRetry,
      TextView errorTitle) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorRetry = errorRetry;
    this.errorTitle = errorTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewBankLoadingErrorBinding bind(View rootView) {
    int id;
    // errorDescription, errorRetry and errorTitle are tried in that order with id set first, so a
    // break leaves id on the first missing one.
    missingId: {
      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorRetry;
      TextView errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new ViewBankLoadingErrorBinding(rootView, errorDescription, errorRetry, errorTitle);
    }
    // Reached only through a break; resolves the failing id to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
