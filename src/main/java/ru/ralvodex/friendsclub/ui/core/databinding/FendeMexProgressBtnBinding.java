package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.FendeMexProgressButton;

/**
 * Keeps the FendeMexProgressButton root and its label. getRoot returns the root typed as a plain
 * View.
 */
public final class FendeMexProgressBtnBinding implements ViewBinding {
  @NonNull
  public final FendeMexProgressButton rootView;

  @NonNull
  public final MaterialTextView label;

  public FendeMexProgressBtnBinding(@NonNull FendeMexProgressButton rootView,
      @NonNull MaterialTextView label, @NonNull SpinKitView spinner) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
