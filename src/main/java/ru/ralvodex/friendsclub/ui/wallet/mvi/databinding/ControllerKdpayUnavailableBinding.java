/*
 * Binds the controller_kdpay_unavailable layout, exposing two close controls, an ImageView and a
 * message TextView under a LinearLayout root. Instances come from inflate or bind. bind resolves
 * four ids in order and throws naming the first absent one, so every field of a bound instance is
 * non-null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_kdpay_unavailable.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ControllerKdpayUnavailableBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnClose;

  /**
   * This field is typed as a plain View, unlike btnClose, so bind accepts whatever widget class
   * carries this id.
   */
  public final View ibClose;

  public final ImageView ivImage;

  public final TextView tvMessage;

  /**
   * Assigns the references with no checks; only bind guarantees they are non-null.
   */
  public ControllerKdpayUnavailableBinding(LinearLayout rootView, Button btnClose, View ibClose,
      ImageView ivImage, TextView tvMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ibClose = ibClose;
    this.ivImage = ivImage;
    this.tvMessage = tvMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerKdpayUnavailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerKdpayUnavailableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; attachToRoot stays false so that the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.controller_kdpay_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerKdpayUnavailableBinding bind(View rootView) {
    int id;
    // The lookup order btnClose, ibClose, ivImage, tvMessage decides which id the error reports
    // when more than one view is absent.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ibClose;
      View ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed; the cast needs the root to be a
      // LinearLayout.
      return new ControllerKdpayUnavailableBinding((LinearLayout) rootView, btnClose, ibClose,
          ivImage, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
