package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import com.github.ybq.android.spinkit.SpinKitView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.FendeMexProgressButton;

/**
 * Keeps the FendeMexProgressButton root and its label. getRoot returns the root typed as a plain
 * View.
 */
public final class FendeMexProgressBtnBinding implements ViewBinding {
  public final FendeMexProgressButton rootView;

  public final MaterialTextView label;

  public final SpinKitView progress;

  public FendeMexProgressBtnBinding(FendeMexProgressButton rootView, MaterialTextView label,
      SpinKitView progress) {
    this.rootView = rootView;
    this.label = label;
    this.progress = progress;
  }

  @Override
  public FendeMexProgressButton getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static FendeMexProgressBtnBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fende_mex_progress_btn, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static FendeMexProgressBtnBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress;
      SpinKitView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FendeMexProgressBtnBinding((FendeMexProgressButton) rootView, label, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
