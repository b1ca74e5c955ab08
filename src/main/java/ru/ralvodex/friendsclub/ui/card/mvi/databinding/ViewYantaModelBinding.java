/*
 * Holds the yanta model view's root with its content text, source image, source text and time
 * text. Only the constructor builds it. Callers find the four views themselves and pass them in;
 * nothing here looks anything up by id or checks for null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for view_yanta_model.xml: the View root and the views its callers read.
 */
public final class ViewYantaModelBinding implements ViewBinding {
  public final View rootView;

  public final MaterialTextView content;

  public final AppCompatImageView sourceImage;

  public final MaterialTextView source;

  public final MaterialTextView time;

  public ViewYantaModelBinding(View rootView, MaterialTextView content,
      AppCompatImageView sourceImage, MaterialTextView source, MaterialTextView time) {
    this.rootView = rootView;
    this.content = content;
    this.sourceImage = sourceImage;
    this.source = source;
    this.time = time;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
