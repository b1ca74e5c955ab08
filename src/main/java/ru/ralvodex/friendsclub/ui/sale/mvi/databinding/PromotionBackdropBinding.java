package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * The only field is the root ConstraintLayout, returned by getRoot(). The other constructor
 * arguments are not assigned to fields.
 */
public final class PromotionBackdropBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public PromotionBackdropBinding(ConstraintLayout rootView,
      MaterialTextView backdropTitleTxt, ProgressButton confirmBtn,
      MaterialTextView desc, AppCompatImageView dot1,
      MaterialTextView firstRevenueTxt, LinearLayout orderViewLay,
      ImageView qrCodeAc, MaterialTextView secondRevenueTxt) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
