/*
 * Holds typed references to a CompactErrorView and its two MaterialTextView children, a button and
 * a title. inflate attaches the compact_error_view merge layout to a parent and passes that parent
 * to bind, which looks up each child by id. The parent itself therefore becomes the root and must
 * be a CompactErrorView.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.CompactErrorView;

public final class CompactErrorViewBinding implements ViewBinding {
  public final CompactErrorView rootView;

  public final MaterialTextView compactErrorButton;

  public final MaterialTextView compactErrorTitle;

  public CompactErrorViewBinding(CompactErrorView rootView, MaterialTextView compactErrorButton,
      MaterialTextView compactErrorTitle) {
    this.rootView = rootView;
    this.compactErrorButton = compactErrorButton;
    this.compactErrorTitle = compactErrorTitle;
  }

  @Override
  public CompactErrorView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static CompactErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, so its children have nowhere to go without a parent;
    // this check fails early and names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument call attaches the inflated children directly to
    // parent.
    inflater.inflate(R.layout.compact_error_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CompactErrorViewBinding bind(View rootView) {
    int id;
    // The labelled block lets a failed lookup break out while id still holds the view being
    // sought; e.g. if compactErrorButton is found but compactErrorTitle is not, the message names
    // compactErrorTitle.
    missingId: {
      id = R.id.compactErrorButton;
      MaterialTextView compactErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (compactErrorButton == null) {
        break missingId;
      }

      id = R.id.compactErrorTitle;
      MaterialTextView compactErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (compactErrorTitle == null) {
        break missingId;
      }

      return new CompactErrorViewBinding((CompactErrorView) rootView, compactErrorButton,
          compactErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
