/*
 * Binds the gallery layout so screen code reads its title, close icon, progress bar, pager and
 * error text through typed fields. inflate builds the hierarchy and forwards its root to bind,
 * which callers may also use on a root they inflated themselves. bind checks five IDs in order. It
 * returns a binding only when each is found, and otherwise throws with the name of the first one
 * missing.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for gallery_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class GalleryControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView galleryControllerTitle;

  public final ImageView ivClose;

  public final ProgressBar loading;

  public final ViewPager pager;

  public final TextView tvError;

  /**
   * Stores the arguments unchecked; galleryControllerTitle and tvError are both TextView, so
   * passing them in swapped order compiles unnoticed.
   */
  public GalleryControllerBinding(LinearLayout rootView, TextView galleryControllerTitle,
      ImageView ivClose, ProgressBar loading, ViewPager pager, TextView tvError) {
    this.rootView = rootView;
    this.galleryControllerTitle = galleryControllerTitle;
    this.ivClose = ivClose;
    this.loading = loading;
    this.pager = pager;
    this.tvError = tvError;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives an unattached root with no parent, so no container's layout params apply until the
   * caller adds it.
   */
  public static GalleryControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleryControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps root as the returned view; the attach request is honoured separately below.
    View root = inflater.inflate(R.layout.gallery_controller, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GalleryControllerBinding bind(View rootView) {
    int id;
    // Each lookup's failure breaks to the error code with id still holding that lookup's ID.
    missingId: {
      id = R.id.galleryControllerTitle;
      TextView galleryControllerTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryControllerTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading;
      // A view with this ID that is not a ProgressBar fails with ClassCastException, not with the
      // missing-view message.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only once all five views exist; the root must also be a LinearLayout.
      return new GalleryControllerBinding((LinearLayout) rootView, galleryControllerTitle, ivClose,
          loading, pager, tvError);
    }
    // For example, a layout lacking only tvError produces a message ending in id/tvError, since
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
