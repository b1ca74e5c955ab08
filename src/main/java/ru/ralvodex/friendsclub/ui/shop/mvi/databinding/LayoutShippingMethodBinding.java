package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the shipping method layout: a title, one text input and its TextInputLayout.
 */
public final class LayoutShippingMethodBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  public LayoutShippingMethodBinding(@NonNull View rootView, @NonNull MaterialTextView titleView,
      @NonNull TextInputEditText textInput, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

  /**
   * Binds to an already inflated root. Four children are required in order, and the first missing
   * one throws NullPointerException with its resource name.
   */
  @NonNull
  public static LayoutShippingMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = 2131363717;
      MaterialTextView titleView = (MaterialTextView) ViewBindings.a(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363718;
      TextInputEditText textInput = (TextInputEditText) ViewBindings.a(id, rootView);
      if (textInput == null) {
        break missingId;
      }

      id = 2131363719;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.a(id, rootView);
      if (textInputLayout == null) {
        break missingId;
      }

      // This last child must be present for bind to succeed, even though no field keeps it.
      id = 2131363720;
      MaterialTextView textView4 = (MaterialTextView) ViewBindings.a(id, rootView);
      if (textView4 == null) {
        break missingId;
      }

      return new LayoutShippingMethodBinding(rootView, titleView, textInput, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
