/*
 * Binds the authorization layout. Its LinearLayout root holds an agreement text, a secondary
 * button, a checkbox, a phone input, a FrameLayout container, description and selected-phone
 * texts, a title and a continue ProgressButton. bind looks up these nine views by id in that order
 * and returns the binding only when every lookup succeeds; the first failure throws with that
 * view's resource name. inflate builds the tree from the layout first and then defers to bind, so
 * both entry points make the same checks.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_kdpay_auth_new_flow.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ControllerKdpayAuthNewFlowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView agreement;

  public final Button btnSecondary;

  public final CheckBox checkbox;

  public final EditText edtPhone;

  /**
   * A FrameLayout container; the views inside it are not fields of this binding.
   */
  public final FrameLayout fyiContent;

  public final TextView textDescription;

  public final TextView textSelectedPhone;

  public final TextView title;

  /**
   * The only ProgressButton here; btnSecondary is a plain Button.
   */
  public final ProgressButton valueContinue;

  /**
   * Stores the root and the nine views without checks; views passed in from outside bind are not
   * checked for null.
   */
  public ControllerKdpayAuthNewFlowBinding(LinearLayout rootView, TextView agreement,
      Button btnSecondary, CheckBox checkbox, EditText edtPhone, FrameLayout fyiContent,
      TextView textDescription, TextView textSelectedPhone, TextView title,
      ProgressButton valueContinue) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.btnSecondary = btnSecondary;
    this.checkbox = checkbox;
    this.edtPhone = edtPhone;
    this.fyiContent = fyiContent;
    this.textDescription = textDescription;
    this.textSelectedPhone = textSelectedPhone;
    this.title = title;
    this.valueContinue = valueContinue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated without parent layout params and is not attached.
   */
  public static ControllerKdpayAuthNewFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated unattached so bind
   * receives the layout root, and it is then added to parent.
   */
  public static ControllerKdpayAuthNewFlowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_kdpay_auth_new_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerKdpayAuthNewFlowBinding bind(View rootView) {
    // Reassigned before each lookup so the error path names the right view; for example, a missing
    // checkbox leaves it at R.id.checkbox.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.fyiContent;
      FrameLayout fyiContent = ViewBindings.findChildViewById(rootView, id);
      if (fyiContent == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textSelectedPhone;
      TextView textSelectedPhone = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedPhone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.valueContinue;
      ProgressButton valueContinue = ViewBindings.findChildViewById(rootView, id);
      if (valueContinue == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ControllerKdpayAuthNewFlowBinding((LinearLayout) rootView, agreement, btnSecondary,
          checkbox, edtPhone, fyiContent, textDescription, textSelectedPhone, title, valueContinue);
    }
    // Reached only through a break, when id holds the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
