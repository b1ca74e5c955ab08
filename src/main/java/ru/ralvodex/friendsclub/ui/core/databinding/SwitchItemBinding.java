/*
 * Holds a FrameLayout root and its SwitchMaterial child. inflate adds the switch_item layout to a
 * FrameLayout parent, finds the switch and builds the binding with the parent as root, all without
 * a separate bind step.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.ralvodex.friendsclub.ui.core.R;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwitchMaterial switchView;

  public SwitchItemBinding(@NonNull FrameLayout rootView, @NonNull SwitchMaterial switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FrameLayout parent) {
    inflater.inflate(R.layout.switch_item, parent);
    int id;
    missingId: {
      id = R.id.switchView;
      SwitchMaterial switchView = (SwitchMaterial) ViewBindings.findChildViewById(parent, id);
      if (switchView == null) {
        break missingId;
      }

      // parent itself becomes the root, so the switch and any other inflated views sit directly in
      // the caller's FrameLayout.
      return new SwitchItemBinding(parent, switchView);
    }
    // Only one lookup exists, so a failure here always names switchView.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
