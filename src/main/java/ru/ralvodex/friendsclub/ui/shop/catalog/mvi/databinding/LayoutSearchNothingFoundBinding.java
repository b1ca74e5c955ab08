/*
 * View binding for the search nothing-found layout, with a LinearLayout root and one kept
 * MaterialTextView. bind requires two children: the first is checked only for existence, and the
 * second is cast and stored.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class LayoutSearchNothingFoundBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialTextView textView;

  public LayoutSearchNothingFoundBinding(LinearLayout rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutSearchNothingFoundBinding bind(View rootView) {
    // Required children are looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131363167;
      // The result is not stored; this lookup only ensures that the view is in the layout.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363168;
      // The explicit cast throws ClassCastException if the view with this ID is not a
      // MaterialTextView.
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutSearchNothingFoundBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
