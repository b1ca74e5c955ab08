/*
 * Inflates or wraps the main activity layout and keeps typed references to its root frame and two
 * child frames. Both inflate overloads end in bind. bind looks up each child by id before the
 * constructor runs, so a binding returned by bind or inflate holds all three views.
 */
package ru.ralvodex.friendsclub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class MainActivityBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout content;

  public final FrameLayout topContentFrame;

  public MainActivityBinding(FrameLayout rootView, FrameLayout content,
      FrameLayout topContentFrame) {
    this.rootView = rootView;
    this.content = content;
    this.topContentFrame = topContentFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here and the view is added by hand afterwards, so bind gets the inflated
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static MainActivityBinding bind(View rootView) {
    int id;
    // The labeled block sends each failed lookup to one shared error path while id still holds the
    // id that was not found. For example, if content is found but topContentFrame is not, id stays
    // at R.id.topContentFrame and the message names it.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.topContentFrame;
      FrameLayout topContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (topContentFrame == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws.
      return new MainActivityBinding((FrameLayout) rootView, content, topContentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
