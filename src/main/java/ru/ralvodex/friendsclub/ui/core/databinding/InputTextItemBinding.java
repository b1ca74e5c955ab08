package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The root is the caller's FrameLayout, and the input layout and left icon are required children
 * of it.
 */
public final class InputTextItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView leftIcon;

  public InputTextItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout inputLayout, @NonNull ImageView leftIcon) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.leftIcon = leftIcon;
  }

  @NonNull
  public static InputTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FrameLayout parent) {
    // The layout is inflated and attached to parent, so parent is the root and the lookups below
    // search inside it.
    inflater.inflate(2131558661, parent);
    int id;
    // id holds the lookup that failed, so the exception names the first missing child. The input
    // layout is checked before the icon.
    missingId: {
      id = 2131362809;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.a(id, parent);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362810;
      ImageView leftIcon = (ImageView) ViewBindings.a(id, parent);
      if (leftIcon == null) {
        break missingId;
      }

      return new InputTextItemBinding(parent, inputLayout, leftIcon);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
