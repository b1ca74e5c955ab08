package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.YantaAllView;

/**
 * Exposes the YantaAllView root and its content view, both final and set only at construction.
 */
public final class ViewYantaAllModelBinding implements ViewBinding {
  public final YantaAllView rootView;

  public final MaterialTextView content;

  public ViewYantaAllModelBinding(YantaAllView rootView,
      MaterialTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
