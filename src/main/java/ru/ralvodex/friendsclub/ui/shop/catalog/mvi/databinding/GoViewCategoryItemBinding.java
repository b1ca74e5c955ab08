/*
 * Holds the views of a category block: five image-and-text pairs, a category name and a title,
 * under a plain View root, all passed in through the constructor. The numbered pairs are separate
 * fields, so code filling them by position must map each index to its field by name.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for go_view_category_item.xml: the View root and the views its callers read.
 */
public final class GoViewCategoryItemBinding implements ViewBinding {
  public final View rootView;

  /**
   * Fields and constructor parameters run fifth, first, fourth, second, then goTvCategoryName,
   * third and goTitle, not in numeric order.
   */
  public final AppCompatImageView fifthCategoryImage;

  public final MaterialTextView fifthCategoryText;

  public final AppCompatImageView firstCategoryImage;

  public final MaterialTextView firstCategoryText;

  public final AppCompatImageView fourthCategoryImage;

  public final MaterialTextView fourthCategoryText;

  public final AppCompatImageView secondCategoryImage;

  public final MaterialTextView secondCategoryText;

  /**
   * Sits between the second and third pairs in the constructor, not at the start.
   */
  public final MaterialTextView goTvCategoryName;

  public final AppCompatImageView thirdCategoryImage;

  public final MaterialTextView thirdCategoryText;

  /**
   * Last constructor argument, after thirdCategoryText, although it is a title.
   */
  public final MaterialTextView goTitle;

  /**
   * All six image parameters are AppCompatImageView and all seven text parameters are
   * MaterialTextView. A misordered argument compiles and fills the wrong slot, for example
   * firstCategoryText given where fifthCategoryText is expected.
   */
  public GoViewCategoryItemBinding(View rootView, AppCompatImageView fifthCategoryImage,
      MaterialTextView fifthCategoryText, AppCompatImageView firstCategoryImage,
      MaterialTextView firstCategoryText, AppCompatImageView fourthCategoryImage,
      MaterialTextView fourthCategoryText, AppCompatImageView secondCategoryImage,
      MaterialTextView secondCategoryText, MaterialTextView goTvCategoryName,
      AppCompatImageView thirdCategoryImage, MaterialTextView thirdCategoryText,
      MaterialTextView goTitle) {
    this.rootView = rootView;
    this.fifthCategoryImage = fifthCategoryImage;
    this.fifthCategoryText = fifthCategoryText;
    this.firstCategoryImage = firstCategoryImage;
    this.firstCategoryText = firstCategoryText;
    this.fourthCategoryImage = fourthCategoryImage;
    this.fourthCategoryText = fourthCategoryText;
    this.secondCategoryImage = secondCategoryImage;
    this.secondCategoryText = secondCategoryText;
    this.goTvCategoryName = goTvCategoryName;
    this.thirdCategoryImage = thirdCategoryImage;
    this.thirdCategoryText = thirdCategoryText;
    this.goTitle = goTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
