package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview.DescriptionToggleModelView;

/**
 * The root is the DescriptionToggleModelView itself, so getRoot returns that custom view directly.
 */
public final class ViewDescriptionToggleModelBinding implements ViewBinding {
  @NonNull
  public final DescriptionToggleModelView rootView;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  public ViewDescriptionToggleModelBinding(@NonNull DescriptionToggleModelView rootView,
      @NonNull SwitchMaterial toggleSwitch) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
