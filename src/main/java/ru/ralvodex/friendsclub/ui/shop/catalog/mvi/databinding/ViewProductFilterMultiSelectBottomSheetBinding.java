package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Keeps only the root layout. The button, list and title passed to the constructor are not stored.
 */
public final class ViewProductFilterMultiSelectBottomSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewProductFilterMultiSelectBottomSheetBinding(LinearLayout rootView,
      ProgressButton button, EpoxyRecyclerView recyclerView,
      MaterialTextView title) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
