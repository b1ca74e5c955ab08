/*
 * Binds the agreement layout: a LinearLayout root with create and enter buttons, three info texts
 * and a toolbar. inflate creates the tree from the layout and calls bind. bind finds the six views
 * by id in that order and builds the binding only when all of them are present. On the first null
 * result, bind throws NullPointerException with the resource name of the id it was looking for.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_kdpay_agreement_new_flow.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ControllerKdpayAgreementNewFlowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button createButton;

  public final Button enterButton;

  /**
   * info1Text, info2Text and info3Text are three separate TextViews, each found by its own id.
   */
  public final TextView info1Text;

  public final TextView info2Text;

  public final TextView info3Text;

  public final Toolbar toolbar;

  public ControllerKdpayAgreementNewFlowBinding(LinearLayout rootView, Button createButton,
      Button enterButton, TextView info1Text, TextView info2Text, TextView info3Text,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.enterButton = enterButton;
    this.info1Text = info1Text;
    this.info2Text = info2Text;
    this.info3Text = info3Text;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached.
   */
  public static ControllerKdpayAgreementNewFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerKdpayAgreementNewFlowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, when asked for, is done
    // by the addView call below.
    View root = inflater.inflate(R.layout.controller_kdpay_agreement_new_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerKdpayAgreementNewFlowBinding bind(View rootView) {
    // Set before each lookup; after a break it still holds the id of the view that failed.
    int id;
    missingId: {
      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.enterButton;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.info1Text;
      TextView info1Text = ViewBindings.findChildViewById(rootView, id);
      if (info1Text == null) {
        break missingId;
      }

      id = R.id.info2Text;
      TextView info2Text = ViewBindings.findChildViewById(rootView, id);
      if (info2Text == null) {
        break missingId;
      }

      id = R.id.info3Text;
      TextView info3Text = ViewBindings.findChildViewById(rootView, id);
      if (info3Text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout for the cast.
      return new ControllerKdpayAgreementNewFlowBinding((LinearLayout) rootView, createButton,
          enterButton, info1Text, info2Text, info3Text, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
