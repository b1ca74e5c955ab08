package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.FillProfileBannerModelView;

/**
 * Exposes the banner root and its close button, both fixed at construction; getRoot returns
 * the root.
 */
public final class ViewFillProfileBannerModelBinding implements ViewBinding {
  public final FillProfileBannerModelView rootView;

  public final AppCompatImageButton button;

  public ViewFillProfileBannerModelBinding(FillProfileBannerModelView rootView,
      AppCompatImageButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
