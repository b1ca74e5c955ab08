/*
 * View binding for an IconTextVerticalView root with one required MaterialTextView child. bind
 * looks up the text view, casts the root and returns the pair. If the text view is absent, it
 * throws, naming the text view's resource ID.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.widgets.IconTextVerticalView;

public final class ViewIconTextVerticalBinding implements ViewBinding {
  public final IconTextVerticalView rootView;

  public final MaterialTextView textView;

  public ViewIconTextVerticalBinding(IconTextVerticalView rootView, MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public IconTextVerticalView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewIconTextVerticalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // getRoot returns this typed root, so callers get an IconTextVerticalView without a cast of
      // their own.
      return new ViewIconTextVerticalBinding((IconTextVerticalView) rootView, textView);
    }
    // The only ID that can reach this point is R.id.textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
