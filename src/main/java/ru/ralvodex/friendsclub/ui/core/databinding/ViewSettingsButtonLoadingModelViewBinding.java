package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.items.SettingsButtonLoadingModelView;

/**
 * Holds the SettingsButtonLoadingModelView root and its icon. Both are final and stored exactly as
 * passed in.
 */
public final class ViewSettingsButtonLoadingModelViewBinding implements ViewBinding {
  @NonNull
  public final SettingsButtonLoadingModelView rootView;

  @NonNull
  public final AppCompatImageView icon;

  public ViewSettingsButtonLoadingModelViewBinding(
      @NonNull SettingsButtonLoadingModelView rootView, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
