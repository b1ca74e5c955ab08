/*
 * Gives field access to the four views of the view_advantage_title_model layout: a FrameLayout tap
 * container, a description, an image and a title text. inflate merges the layout into the given
 * parent and binds against that parent. bind works on any view tree holding those ids. bind checks
 * the four views in a fixed order and throws, naming the first one it cannot find.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_advantage_title_model.xml: the View root and the views its callers read.
 */
public final class ViewAdvantageTitleModelBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, because the merged layout adds children rather than
   * its own root.
   */
  public final View rootView;

  public final FrameLayout containerTap;

  public final TextView description;

  public final ImageView imageViewAdvantage;

  public final TextView tvTitleAdvantage;

  public ViewAdvantageTitleModelBinding(View rootView, FrameLayout containerTap,
      TextView description, ImageView imageViewAdvantage, TextView tvTitleAdvantage) {
    this.rootView = rootView;
    this.containerTap = containerTap;
    this.description = description;
    this.imageViewAdvantage = imageViewAdvantage;
    this.tvTitleAdvantage = tvTitleAdvantage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewAdvantageTitleModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front because the merged views need a container to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately because a parent is given; the layout's children are in parent before
    // bind searches it.
    inflater.inflate(R.layout.view_advantage_title_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewAdvantageTitleModelBinding bind(View rootView) {
    int id;
    // Lookups run in the order containerTap, description, imageViewAdvantage, tvTitleAdvantage. If
    // containerTap and tvTitleAdvantage are both absent, the message names containerTap.
    missingId: {
      id = R.id.containerTap;
      FrameLayout containerTap = ViewBindings.findChildViewById(rootView, id);
      if (containerTap == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageViewAdvantage;
      ImageView imageViewAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdvantage == null) {
        break missingId;
      }

      id = R.id.tvTitleAdvantage;
      TextView tvTitleAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdvantage == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field of the new binding is non-null.
      return new ViewAdvantageTitleModelBinding(rootView, containerTap, description,
          imageViewAdvantage, tvTitleAdvantage);
    }
    // Reached only by a break; id then holds the id of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
