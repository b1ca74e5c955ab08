/*
 * Gives screen code direct references to the views of an already inflated profile controller
 * layout. Callers inflate the layout themselves and pass its root to bind. bind looks up five
 * child views once, in a fixed order. It either returns a binding holding them with the
 * LinearLayout root, or throws naming the first ID it could not find. All fields are final, so a
 * binding stays tied to the hierarchy it was built from.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.banner.BannersView;

/**
 * View binding for profile_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class ProfileControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BannersView banners;

  public final EpoxyRecyclerView recyclerViewLinks;

  public final EpoxyRecyclerView recyclerViewThumbs;

  public final FrameLayout screenLayout;

  public final ImageView profileHeaderEditButton;

  /**
   * Stores the views as given and checks nothing; only bind ensures none of them is null.
   */
  public ProfileControllerBinding(LinearLayout rootView, BannersView banners,
      EpoxyRecyclerView recyclerViewLinks, EpoxyRecyclerView recyclerViewThumbs,
      FrameLayout screenLayout, ImageView profileHeaderEditButton) {
    this.rootView = rootView;
    this.banners = banners;
    this.recyclerViewLinks = recyclerViewLinks;
    this.recyclerViewThumbs = recyclerViewThumbs;
    this.screenLayout = screenLayout;
    this.profileHeaderEditButton = profileHeaderEditButton;
  }

  @Override
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProfileControllerBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below, skipping the
    // return, while id still holds the ID it was searching for.
    missingId: {
      id = R.id.banners;
      // findChildViewById searches only below rootView, never rootView itself, and gives null
      // rather than throwing when nothing matches.
      BannersView banners = ViewBindings.findChildViewById(rootView, id);
      if (banners == null) {
        break missingId;
      }

      id = R.id.recyclerViewLinks;
      EpoxyRecyclerView recyclerViewLinks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLinks == null) {
        break missingId;
      }

      id = R.id.recyclerViewThumbs;
      EpoxyRecyclerView recyclerViewThumbs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThumbs == null) {
        break missingId;
      }

      id = R.id.screenLayout;
      FrameLayout screenLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenLayout == null) {
        break missingId;
      }

      id = R.id.profileHeaderEditButton;
      ImageView profileHeaderEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderEditButton == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ProfileControllerBinding((LinearLayout) rootView, banners, recyclerViewLinks,
          recyclerViewThumbs, screenLayout, profileHeaderEditButton);
    }
    // Reached only through a break, so id is the first missing ID in lookup order: if banners and
    // screenLayout are both absent, the message names banners.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
