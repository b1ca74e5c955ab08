/*
 * Binds a progress banner made of a background image and three Material text views: title,
 * description and percent. inflate adds the layout's views straight into a required parent and
 * then binds that parent, so rootView and getRoot return the parent itself rather than a separate
 * layout root. bind alone can be used on a root the caller already holds.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for model_progress_banner.xml: the View root and the views its callers read.
 */
public final class ModelProgressBannerBinding implements ViewBinding {
  /**
   * For bindings built by inflate this is the parent passed in, which may hold other children
   * besides the banner views.
   */
  public final View rootView;

  public final ImageView background;

  public final MaterialTextView description;

  public final MaterialTextView percent;

  public final MaterialTextView title;

  public ModelProgressBannerBinding(View rootView, ImageView background, MaterialTextView description,
      MaterialTextView percent, MaterialTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.description = description;
    this.percent = percent;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ModelProgressBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why the lookup
    // below runs on parent.
    inflater.inflate(R.layout.model_progress_banner, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ModelProgressBannerBinding bind(View rootView) {
    int id;
    // Ids are tried in field order with id updated first, so a break reports the first view that
    // is absent.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.percent;
      MaterialTextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ModelProgressBannerBinding(rootView, background, description, percent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
