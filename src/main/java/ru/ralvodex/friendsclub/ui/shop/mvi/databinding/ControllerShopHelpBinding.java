/*
 * Binds the controller_shop_help layout: a LinearLayout root with an error view, a view typed only
 * as View, a toolbar and an android.webkit.WebView. The inflate overloads build the tree and call
 * bind. bind resolves the four views by ID and returns a binding only when all are found;
 * otherwise it throws, naming the missing one. The binding only holds references and does not
 * configure the WebView.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;

/**
 * View binding for controller_shop_help.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerShopHelpBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorView controllerShopHelpError;

  /**
   * Declared as plain View, so only the View API is available on it without a cast.
   */
  public final View controllerShopHelpLoad;

  public final Toolbar controllerShopHelpToolbar;

  public final WebView controllerShopHelpWebview;

  /**
   * Stores the arguments in the fields of the same name, without checking for null.
   */
  public ControllerShopHelpBinding(LinearLayout rootView, ErrorView controllerShopHelpError,
      View controllerShopHelpLoad, Toolbar controllerShopHelpToolbar,
      WebView controllerShopHelpWebview) {
    this.rootView = rootView;
    this.controllerShopHelpError = controllerShopHelpError;
    this.controllerShopHelpLoad = controllerShopHelpLoad;
    this.controllerShopHelpToolbar = controllerShopHelpToolbar;
    this.controllerShopHelpWebview = controllerShopHelpWebview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and false, which yields a detached root.
   */
  public static ControllerShopHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerShopHelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so that the addView below controls attaching; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.controller_shop_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerShopHelpBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first view missing in the order
    // error view, load view, toolbar, WebView.
    missingId: {
      id = R.id.controllerShopHelpError;
      ErrorView controllerShopHelpError = ViewBindings.findChildViewById(rootView, id);
      if (controllerShopHelpError == null) {
        break missingId;
      }

      id = R.id.controllerShopHelpLoad;
      View controllerShopHelpLoad = ViewBindings.findChildViewById(rootView, id);
      if (controllerShopHelpLoad == null) {
        break missingId;
      }

      id = R.id.controllerShopHelpToolbar;
      Toolbar controllerShopHelpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (controllerShopHelpToolbar == null) {
        break missingId;
      }

      id = R.id.controllerShopHelpWebview;
      WebView controllerShopHelpWebview = ViewBindings.findChildViewById(rootView, id);
      if (controllerShopHelpWebview == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new ControllerShopHelpBinding((LinearLayout) rootView, controllerShopHelpError,
          controllerShopHelpLoad, controllerShopHelpToolbar, controllerShopHelpWebview);
    }
    // The message carries the resource name, such as one ending in id/controllerShopHelpWebview,
    // so a layout variant that lacks the WebView is easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
