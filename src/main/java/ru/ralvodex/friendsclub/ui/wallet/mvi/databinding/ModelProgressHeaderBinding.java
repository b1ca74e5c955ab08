/*
 * Wraps an inflated progress header layout holding a button, an icon and a title, and exposes them
 * as typed fields. Instances come from bind, which looks each child up beneath a caller-supplied
 * root. There is no inflate here, so the caller inflates the layout first.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for model_progress_header.xml: the View root and the views its callers read.
 */
public final class ModelProgressHeaderBinding implements ViewBinding {
  public final View rootView;

  public final Button buttonDescription;

  public final ImageView icon;

  public final TextView title;

  public ModelProgressHeaderBinding(View rootView, Button buttonDescription, ImageView icon,
      TextView title) {
    this.rootView = rootView;
    this.buttonDescription = buttonDescription;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ModelProgressHeaderBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup; a null result breaks out of this block with id still
    // naming that view, and later views are not searched.
    missingId: {
      id = R.id.buttonDescription;
      Button buttonDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonDescription == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ModelProgressHeaderBinding(rootView, buttonDescription, icon, title);
    }
    // Runs only after a break, turning the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
