/*
 * Finds and holds a FrameLayout and a CustomTextInputEditText beneath a LinearLayout root. bind
 * looks up the two views in order and reports the first one absent through a NullPointerException
 * carrying its resource name. It casts the root to LinearLayout only once both views are found.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.CustomTextInputEditText;

/**
 * View binding for layout_replacement_options_description.xml: the LinearLayout root and the views
 * its callers read.
 */
public final class LayoutReplacementOptionsDescriptionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout layout;

  public final CustomTextInputEditText textInput;

  public LayoutReplacementOptionsDescriptionBinding(LinearLayout rootView, FrameLayout layout,
      CustomTextInputEditText textInput) {
    this.rootView = rootView;
    this.layout = layout;
    this.textInput = textInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutReplacementOptionsDescriptionBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are absent the message names only this one.
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textInput;
      CustomTextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new LayoutReplacementOptionsDescriptionBinding((LinearLayout) rootView, layout,
          textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
