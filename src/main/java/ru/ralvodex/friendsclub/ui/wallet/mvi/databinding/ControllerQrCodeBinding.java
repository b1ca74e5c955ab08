/*
 * Binds controller_qr_code, a LinearLayout root holding a single EpoxyRecyclerView. inflate
 * inflates the layout detached, attaches it to parent on request and passes the root to bind. bind
 * has only one id to check, so it needs no labelled block.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_qr_code.xml: the LinearLayout root and the list the card, banks and
 * tickets are drawn in.
 */
public final class ControllerQrCodeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public ControllerQrCodeBinding(LinearLayout rootView, EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerQrCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerQrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.controller_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerQrCodeBinding bind(View rootView) {
    int id = R.id.recyclerView;
    EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup the failure path is inline; the message names recyclerView's resource
    // in package:id/name form.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if rootView is not a LinearLayout.
    return new ControllerQrCodeBinding((LinearLayout) rootView, recyclerView);
  }
}
