package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.R;

/**
 * The root is the caller's FrameLayout, with a label and a spinner as required children inflated
 * into it.
 */
public final class ProgressButtonViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView labelView;

  @NonNull
  public final SpinKitView spinner;

  public ProgressButtonViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView labelView, @NonNull SpinKitView spinner) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FrameLayout parent) {
    // The layout is attached to parent, so parent becomes the binding's root and the children are
    // searched for within it.
    inflater.inflate(R.layout.progress_button_view, parent);
    int id;
    // id always holds the lookup that failed, so the exception names the first missing view. The
    // label is checked before the spinner.
    missingId: {
      id = R.id.label_view;
      MaterialTextView labelView = (MaterialTextView) ViewBindings.a(id, parent);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinKitView spinner = (SpinKitView) ViewBindings.a(id, parent);
      if (spinner == null) {
        break missingId;
      }

      return new ProgressButtonViewBinding(parent, labelView, spinner);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
