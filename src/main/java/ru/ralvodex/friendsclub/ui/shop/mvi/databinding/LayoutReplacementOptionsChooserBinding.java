/*
 * Binds two EpoxyRecyclerView children found under a given root view. bind looks up recyclerView
 * first and then layoutReplacementOptionsChooserRecyclerView, stopping at the first absent id with
 * a NullPointerException that names it. The root is kept as the plain View passed in, with no
 * cast, so any container type is accepted.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

public final class LayoutReplacementOptionsChooserBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot needs no cast and bind accepts any container.
   */
  public final View rootView;

  public final EpoxyRecyclerView recyclerView;

  public final EpoxyRecyclerView layoutReplacementOptionsChooserRecyclerView;

  public LayoutReplacementOptionsChooserBinding(View rootView, EpoxyRecyclerView recyclerView,
      EpoxyRecyclerView layoutReplacementOptionsChooserRecyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.layoutReplacementOptionsChooserRecyclerView = layoutReplacementOptionsChooserRecyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutReplacementOptionsChooserBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Searched only after recyclerView is found, so a layout missing both views reports
      // recyclerView.
      id = R.id.layoutReplacementOptionsChooserRecyclerView;
      EpoxyRecyclerView layoutReplacementOptionsChooserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplacementOptionsChooserRecyclerView == null) {
        break missingId;
      }

      return new LayoutReplacementOptionsChooserBinding(rootView, recyclerView,
          layoutReplacementOptionsChooserRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
