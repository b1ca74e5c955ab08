/*
 * Binds the modern error view's button and title inside a container the caller supplies. inflate
 * puts the layout's views directly into parent and binds against parent, so getRoot returns that
 * same parent. bind on its own works on any tree that already holds both ids.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for error_modern_view.xml: the View root and the views its callers read.
 */
public final class ErrorModernViewBinding implements ViewBinding {
  public final View rootView;

  public final Button errorModernViewButton;

  public final TextView errorModernViewTitle;

  public ErrorModernViewBinding(View rootView, Button errorModernViewButton,
      TextView errorModernViewTitle) {
    this.rootView = rootView;
    this.errorModernViewButton = errorModernViewButton;
    this.errorModernViewTitle = errorModernViewTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ErrorModernViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Without a parent the views would have nowhere to go, so null is rejected with a plain
    // message before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.error_modern_view, parent);
    // parent now holds the inflated views, so binding against it finds both.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ErrorModernViewBinding bind(View rootView) {
    int id;
    missingId: {
      // If the button is missing, the title is never looked up and the message names the button's
      // id.
      id = R.id.errorModernViewButton;
      Button errorModernViewButton = ViewBindings.findChildViewById(rootView, id);
      if (errorModernViewButton == null) {
        break missingId;
      }

      id = R.id.errorModernViewTitle;
      TextView errorModernViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorModernViewTitle == null) {
        break missingId;
      }

      return new ErrorModernViewBinding(rootView, errorModernViewButton, errorModernViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
