/*
 * Holds typed references to a SettingsButtonLoadingModelView root, an AppCompatImageView icon and
 * an ImageView arrow. inflate places the view_settings_button_loading_model_view merge layout
 * inside the parent and binds the parent, so the parent is the root. bind looks up icon first and
 * arrow second, and throws on the first one that is absent.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.items.SettingsButtonLoadingModelView;

public final class ViewSettingsButtonLoadingModelViewBinding implements ViewBinding {
  public final SettingsButtonLoadingModelView rootView;

  public final AppCompatImageView icon;

  public final ImageView arrow;

  public ViewSettingsButtonLoadingModelViewBinding(SettingsButtonLoadingModelView rootView,
      AppCompatImageView icon, ImageView arrow) {
    this.rootView = rootView;
    this.icon = icon;
    this.arrow = arrow;
  }

  @Override
  public SettingsButtonLoadingModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewSettingsButtonLoadingModelViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_settings_button_loading_model_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSettingsButtonLoadingModelViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      // icon must be an AppCompatImageView; a view of another type with this id throws
      // ClassCastException here, while arrow accepts any ImageView.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The cast to SettingsButtonLoadingModelView comes last, so a wrong root type shows up only
      // after both children are found.
      return new ViewSettingsButtonLoadingModelViewBinding((SettingsButtonLoadingModelView) rootView,
          icon, arrow);
    }
    // id holds whichever lookup failed last, so a missing arrow is reported by its own resource
    // name, not icon's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
