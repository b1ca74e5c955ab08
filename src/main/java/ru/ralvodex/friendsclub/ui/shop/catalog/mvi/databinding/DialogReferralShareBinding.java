package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Holds only the root layout. The eight child views passed to the constructor are not stored and
 * cannot be reached through this binding.
 */
public final class DialogReferralShareBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public DialogReferralShareBinding(ConstraintLayout rootView,
      LinearLayout btnGift, MaterialTextView tvDialogDescription,
      AppCompatImageView ivDialogQR, ProgressButton btnCopy,
      MaterialTextView tvCode, MaterialTextView tvInfoMessage,
      ProgressButton btnShare, MaterialTextView tvInfo) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
