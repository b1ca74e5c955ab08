/*
 * Exposes the description text, image and title text of the view_advantage_model layout as fields.
 * inflate merges the layout into a caller-supplied container and binds against it. bind checks the
 * three views in the order description, image, title, and throws for the first one that is absent.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_advantage_model.xml: the View root and the views its callers read.
 */
public final class ViewAdvantageModelBinding implements ViewBinding {
  /**
   * Under inflate this is the parent container, since the merged layout contributes children
   * rather than a root.
   */
  public final View rootView;

  public final TextView description;

  public final ImageView imageViewAdvantage;

  public final TextView tvTitle;

  public ViewAdvantageModelBinding(View rootView, TextView description, ImageView imageViewAdvantage,
      TextView tvTitle) {
    this.rootView = rootView;
    this.description = description;
    this.imageViewAdvantage = imageViewAdvantage;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewAdvantageModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views are already children of
    // parent when bind searches it.
    inflater.inflate(R.layout.view_advantage_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewAdvantageModelBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, which the
    // code below turns into the message.
    missingId: {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains the three children is
      // accepted.
      return new ViewAdvantageModelBinding(rootView, description, imageViewAdvantage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
