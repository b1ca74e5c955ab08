/*
 * Binds controller_wallet_tabs, a LinearLayout root with a Material BottomNavigationView, an
 * ImageView and a FrameLayout. inflate inflates the layout detached, adds it to parent when asked
 * and calls bind. bind resolves the three ids in order and throws naming the first one missing.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_wallet_tabs.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerWalletTabsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BottomNavigationView navigation;

  public final ImageView qrCodeButton;

  /**
   * This is a plain FrameLayout; the binding puts nothing inside it, so any child views come from
   * callers.
   */
  public final FrameLayout tabContainer;

  public ControllerWalletTabsBinding(LinearLayout rootView, BottomNavigationView navigation,
      ImageView qrCodeButton, FrameLayout tabContainer) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.qrCodeButton = qrCodeButton;
    this.tabContainer = tabContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerWalletTabsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so nothing is attached and the root has no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ControllerWalletTabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_wallet_tabs, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerWalletTabsBinding bind(View rootView) {
    int id;
    // The order is navigation, qrCodeButton, tabContainer: if navigation is absent, the error
    // names it even when the other two are absent as well.
    missingId: {
      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.qrCodeButton;
      ImageView qrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButton == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The binding is built only after all three lookups succeed; the root cast throws
      // ClassCastException for a root that is not a LinearLayout.
      return new ControllerWalletTabsBinding((LinearLayout) rootView, navigation, qrCodeButton,
          tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
