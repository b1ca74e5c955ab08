/*
 * Pairs the wallet redirect root with its icon and title. There is no bind or inflate, so the
 * caller supplies all three views to the constructor, which stores them as given without null
 * checks.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for view_wallet_redirect_model.xml: the View root and the views its callers read.
 */
public final class ViewWalletRedirectModelBinding implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView icon;

  public final MaterialTextView title;

  public ViewWalletRedirectModelBinding(View rootView, AppCompatImageView icon,
      MaterialTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
