/*
 * Binds a registration progress block with a title, a description, a button and a
 * LinearLayoutCompat container. inflate adds the layout's views into a required parent and binds
 * that parent, so rootView is the parent. bind alone wraps a root the caller already inflated.
 * Only references are held; the container's children are not looked up here.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_kdpay_registration_progress.xml: the View root and the views its callers
 * read.
 */
public final class ViewKdpayRegistrationProgressBinding implements ViewBinding {
  public final View rootView;

  public final Button button;

  public final TextView description;

  public final TextView title;

  /**
   * Typed as LinearLayoutCompat, so the view with this id must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  public final LinearLayoutCompat progressContainer;

  public ViewKdpayRegistrationProgressBinding(View rootView, Button button, TextView description,
      TextView title, LinearLayoutCompat progressContainer) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.title = title;
    this.progressContainer = progressContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewKdpayRegistrationProgressBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent since it is non-null and no attach flag is given.
    inflater.inflate(R.layout.view_kdpay_registration_progress, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewKdpayRegistrationProgressBinding bind(View rootView) {
    int id;
    // Four ids are tried in field order with id set before each, so a break reports the first
    // missing one; progressContainer is checked last.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayoutCompat progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      return new ViewKdpayRegistrationProgressBinding(rootView, button, description, title, progressContainer);
    }
    // Only reached by a break; the id becomes its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
