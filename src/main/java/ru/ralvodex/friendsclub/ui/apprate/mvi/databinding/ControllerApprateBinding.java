/*
 * Creates typed references to the controller_apprate layout's views: inflate builds the view tree
 * and hands its root to bind, which looks each child up by id and either returns a filled binding
 * or throws. The fields are final and set once in the constructor.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.databinding;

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
 * View binding for controller_apprate.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerApprateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView appRateStatsTxt;

  public final ImageView levelIcon;

  public final TextView textLevel;

  public final Button btnOk;

  public ControllerApprateBinding(LinearLayout rootView, TextView appRateStatsTxt,
      ImageView levelIcon, TextView textLevel, Button btnOk) {
    this.rootView = rootView;
    this.appRateStatsTxt = appRateStatsTxt;
    this.levelIcon = levelIcon;
    this.textLevel = textLevel;
    this.btnOk = btnOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerApprateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerApprateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards gives bind the inflated root
    // itself; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.controller_apprate, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerApprateBinding bind(View rootView) {
    // Holds the id being searched so that, after a break, the error can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.appRateStatsTxt;
      TextView appRateStatsTxt = ViewBindings.findChildViewById(rootView, id);
      if (appRateStatsTxt == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.textLevel;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Succeeds only when all four views exist; the cast requires the root to be a LinearLayout.
      return new ControllerApprateBinding((LinearLayout) rootView, appRateStatsTxt, levelIcon,
          textLevel, btnOk);
    }
    // getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
