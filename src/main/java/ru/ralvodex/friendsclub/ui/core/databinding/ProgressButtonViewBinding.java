/*
 * Holds typed references to a FrameLayout root and four children: a MaterialTextView label, a
 * SpinKitView spinner, a Button and a second SpinKitView. inflate places the progress_button_view
 * merge layout inside the parent and binds that parent as the root. bind requires all four views,
 * and one absent view fails the whole binding, so the layout must define every id listed here.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;

public final class ProgressButtonViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialTextView labelView;

  public final SpinKitView spinner;

  public final Button progressButtonButton;

  public final SpinKitView progressButtonProgressBar;

  public ProgressButtonViewBinding(FrameLayout rootView, MaterialTextView labelView,
      SpinKitView spinner, Button progressButtonButton, SpinKitView progressButtonProgressBar) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.spinner = spinner;
    this.progressButtonButton = progressButtonButton;
    this.progressButtonProgressBar = progressButtonProgressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ProgressButtonViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.progress_button_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ProgressButtonViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The layout id label_view lands in the field labelView; the other three ids match their
      // field names exactly.
      id = R.id.label_view;
      MaterialTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.spinner;
      // spinner and progressButtonProgressBar are both SpinKitView and are told apart only by id,
      // so swapping the ids in the layout would swap the fields without any error.
      SpinKitView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.progressButtonButton;
      Button progressButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButtonButton == null) {
        break missingId;
      }

      id = R.id.progressButtonProgressBar;
      SpinKitView progressButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressButtonProgressBar == null) {
        break missingId;
      }

      // Construction happens only after all four lookups succeed, so a returned binding never
      // holds a null child.
      return new ProgressButtonViewBinding((FrameLayout) rootView, labelView, spinner,
          progressButtonButton, progressButtonProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
