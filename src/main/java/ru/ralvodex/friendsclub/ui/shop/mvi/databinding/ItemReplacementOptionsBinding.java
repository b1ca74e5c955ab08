/*
 * Binds the single MaterialTextView of a ReplacementOptionItemView. Only bind exists, so the view
 * tree must already be built. bind finds the text view by id and casts the root, and it fails with
 * a NullPointerException naming the id if the text view is absent.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.list.ReplacementOptionItemView;

public final class ItemReplacementOptionsBinding implements ViewBinding {
  public final ReplacementOptionItemView rootView;

  public final MaterialTextView textView;

  public ItemReplacementOptionsBinding(ReplacementOptionItemView rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public ReplacementOptionItemView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemReplacementOptionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ReplacementOptionItemView, or the cast throws a ClassCastException.
      return new ItemReplacementOptionsBinding((ReplacementOptionItemView) rootView, textView);
    }
    // getResourceName converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
