package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding rooted at a LinearLayout. Of the constructor arguments only the root is stored, and
 * getRoot returns it unchanged.
 */
public final class ViewAccountDetailsDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewAccountDetailsDialogBinding(LinearLayout rootView,
      FrameLayout backdropView, AppCompatImageView closeButton,
      MaterialTextView title) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
