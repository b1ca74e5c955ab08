/*
 * Holds the views of a product card content layout under a NestedScrollView root: images with
 * tabs, title, price and description, discount, chips, composition, a count-or-weight switch,
 * average weight label, specifications, rating, recommendations, two dividers and a nested
 * placeholder binding. All of them come through the constructor. It parallels
 * GoLayoutProductCardContentBinding, but several matching fields differ in name and type, so code
 * written against one does not compile against the other.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.items.CommonDivider8Model;
import ru.ralvodex.friendsclub.ui.core.styledswitch.StyledSwitch;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageTabView;

/**
 * View binding for layout_product_card_content.xml: the NestedScrollView root and the views its
 * callers read.
 */
public final class LayoutProductCardContentBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final ProductCardImageTabView productImageTabs;

  /**
   * One of two dividers of the same type; secondDivider is the other, and nothing but the name
   * keeps them apart.
   */
  public final CommonDivider8Model firstDivider;

  public final MaterialTextView productAverageWeightLabel;

  public final ChipGroup productChipGroup;

  public final Group productComposition;

  public final MaterialTextView productCompositionText;

  /**
   * Nested binding whose class differs from the mini placeholder held by
   * GoLayoutProductCardContentBinding.
   */
  public final ViewProductCardPlaceholderBinding placeholder;

  /**
   * Named ...Title here, whereas the parallel field in GoLayoutProductCardContentBinding is
   * productCountWeightText.
   */
  public final MaterialTextView productCountWeightTitle;

  public final StyledSwitch productCountWeightSwitch;

  public final MaterialTextView productDiscount;

  public final Carousel productImages;

  public final MaterialTextView productPrice;

  /**
   * A MaterialTextView here, while the field of the same name in GoLayoutProductCardContentBinding
   * is a LinearLayout.
   */
  public final MaterialTextView productPriceDescription;

  public final EpoxyRecyclerView productSpecificationsList;

  public final MaterialTextView productSpecificationsTitle;

  public final MaterialTextView productTitle;

  /**
   * Container for the rating; the rating's text goes into ratingText below.
   */
  public final FrameLayout ratingContent;

  /**
   * A plain TextView, unlike the MaterialTextView fields around it.
   */
  public final TextView ratingText;

  /**
   * Recommendations are shown in a Carousel here, while GoLayoutProductCardContentBinding uses an
   * EpoxyRecyclerView named recommendationsList.
   */
  public final Carousel recommendationsCarousel;

  /**
   * ConstraintLayout Group that sets the visibility of all the recommendation views together.
   */
  public final Group recommendations;

  public final CommonDivider8Model secondDivider;

  /**
   * Takes 22 arguments in a fixed order. Runs of MaterialTextView parameters, such as productPrice
   * beside productPriceDescription and productSpecificationsTitle beside productTitle, and the two
   * CommonDivider8Model parameters at either end mean a misordered call still compiles.
   */
  public LayoutProductCardContentBinding(NestedScrollView rootView,
      ProductCardImageTabView productImageTabs, CommonDivider8Model firstDivider,
      MaterialTextView productAverageWeightLabel, ChipGroup productChipGroup,
      Group productComposition, MaterialTextView productCompositionText,
      ViewProductCardPlaceholderBinding placeholder, MaterialTextView productCountWeightTitle,
      StyledSwitch productCountWeightSwitch, MaterialTextView productDiscount,
      Carousel productImages, MaterialTextView productPrice,
      MaterialTextView productPriceDescription, EpoxyRecyclerView productSpecificationsList,
      MaterialTextView productSpecificationsTitle, MaterialTextView productTitle,
      FrameLayout ratingContent, TextView ratingText, Carousel recommendationsCarousel,
      Group recommendations, CommonDivider8Model secondDivider) {
    this.rootView = rootView;
    this.productImageTabs = productImageTabs;
    this.firstDivider = firstDivider;
    this.productAverageWeightLabel = productAverageWeightLabel;
    this.productChipGroup = productChipGroup;
    this.productComposition = productComposition;
    this.productCompositionText = productCompositionText;
    this.placeholder = placeholder;
    this.productCountWeightTitle = productCountWeightTitle;
    this.productCountWeightSwitch = productCountWeightSwitch;
    this.productDiscount = productDiscount;
    this.productImages = productImages;
    this.productPrice = productPrice;
    this.productPriceDescription = productPriceDescription;
    this.productSpecificationsList = productSpecificationsList;
    this.productSpecificationsTitle = productSpecificationsTitle;
    this.productTitle = productTitle;
    this.ratingContent = ratingContent;
    this.ratingText = ratingText;
    this.recommendationsCarousel = recommendationsCarousel;
    this.recommendations = recommendations;
    this.secondDivider = secondDivider;
  }

  /**
   * Narrowed to NestedScrollView so callers can scroll the root without a cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
