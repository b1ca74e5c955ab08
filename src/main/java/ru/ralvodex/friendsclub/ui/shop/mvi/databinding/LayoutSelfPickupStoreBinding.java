package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the self-pickup store layout. The root is a plain View, so bind accepts whatever
 * root type the layout uses.
 */
public final class LayoutSelfPickupStoreBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView detailView;

  public LayoutSelfPickupStoreBinding(@NonNull View rootView, @NonNull MaterialButton button,
      @NonNull LinearLayout layout, @NonNull LinearLayout secondaryLayout,
      @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView,
      @NonNull MaterialTextView detailView) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.secondaryLayout = secondaryLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

  /**
   * Binds to an already inflated root. Throws NullPointerException naming the first required child
   * not found under it.
   */
  @NonNull
  public static LayoutSelfPickupStoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // A break skips the return, and id then holds the missing view, which the throw reports.
    missingId: {
      id = 2131363661;
      MaterialButton button = (MaterialButton) ViewBindings.a(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131363662;
      LinearLayout layout = (LinearLayout) ViewBindings.a(id, rootView);
      if (layout == null) {
        break missingId;
      }

      id = 2131363663;
      LinearLayout secondaryLayout = (LinearLayout) ViewBindings.a(id, rootView);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = 2131363664;
      MaterialTextView titleView = (MaterialTextView) ViewBindings.a(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363665;
      MaterialTextView subtitleView = (MaterialTextView) ViewBindings.a(id, rootView);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131363666;
      MaterialTextView detailView = (MaterialTextView) ViewBindings.a(id, rootView);
      if (detailView == null) {
        break missingId;
      }

      // This child must exist for bind to succeed, even though the binding keeps no field for it.
      id = 2131363667;
      MaterialTextView textView5 = (MaterialTextView) ViewBindings.a(id, rootView);
      if (textView5 == null) {
        break missingId;
      }

      return new LayoutSelfPickupStoreBinding(rootView, button, layout, secondaryLayout, titleView,
          subtitleView, detailView);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
