/*
 * Holds the views of the scrolling product card content: images with tabs, title, price, discount,
 * chips, composition, a count-or-weight switch, specifications, recommendations and a nested mini
 * placeholder binding. Everything sits under a NestedScrollView root and is supplied through the
 * constructor; the outer product card binding keeps an instance of this class as its content
 * field.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.styledswitch.StyledSwitch;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageTabView;

/**
 * View binding for go_layout_product_card_content.xml: the NestedScrollView root and the views its
 * callers read.
 */
public final class GoLayoutProductCardContentBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final ProductCardImageTabView imageTabs;

  /**
   * Inner ConstraintLayout that the two Group fields below belong to.
   */
  public final ConstraintLayout layoutContent;

  public final ChipGroup productChipGroup;

  /**
   * A ConstraintLayout Group applies visibility to all of its referenced views together, so hiding
   * it hides the composition section as a whole.
   */
  public final Group productComposition;

  public final MaterialTextView productCompositionText;

  /**
   * Nested binding for the smaller placeholder shown inside this content.
   */
  public final GoViewProductCardPlaceholderMiniBinding placeholderMini;

  public final MaterialTextView productCountWeightText;

  public final StyledSwitch productCountWeightSwitch;

  public final MaterialTextView productDiscount;

  /**
   * Epoxy Carousel for product images, shown with the imageTabs view above.
   */
  public final Carousel productImages;

  public final MaterialTextView productPrice;

  /**
   * Here the price description is a LinearLayout, not a text view, so callers set its content
   * through its children.
   */
  public final LinearLayout productPriceDescription;

  public final EpoxyRecyclerView productSpecificationsList;

  public final MaterialTextView productSpecificationsTitle;

  public final MaterialTextView productTitle;

  public final EpoxyRecyclerView recommendationsList;

  /**
   * Group over the recommendation views; toggling it shows or hides them together with
   * recommendationsList.
   */
  public final Group recommendations;

  /**
   * Takes 18 arguments in a fixed order. Neighbouring parameters such as
   * productSpecificationsTitle and productTitle are both MaterialTextView, so a swap compiles and
   * puts the text in the wrong view.
   */
  public GoLayoutProductCardContentBinding(NestedScrollView rootView,
      ProductCardImageTabView imageTabs, ConstraintLayout layoutContent, ChipGroup productChipGroup,
      Group productComposition, MaterialTextView productCompositionText,
      GoViewProductCardPlaceholderMiniBinding placeholderMini,
      MaterialTextView productCountWeightText, StyledSwitch productCountWeightSwitch,
      MaterialTextView productDiscount, Carousel productImages, MaterialTextView productPrice,
      LinearLayout productPriceDescription, EpoxyRecyclerView productSpecificationsList,
      MaterialTextView productSpecificationsTitle, MaterialTextView productTitle,
      EpoxyRecyclerView recommendationsList, Group recommendations) {
    this.rootView = rootView;
    this.imageTabs = imageTabs;
    this.layoutContent = layoutContent;
    this.productChipGroup = productChipGroup;
    this.productComposition = productComposition;
    this.productCompositionText = productCompositionText;
    this.placeholderMini = placeholderMini;
    this.productCountWeightText = productCountWeightText;
    this.productCountWeightSwitch = productCountWeightSwitch;
    this.productDiscount = productDiscount;
    this.productImages = productImages;
    this.productPrice = productPrice;
    this.productPriceDescription = productPriceDescription;
    this.productSpecificationsList = productSpecificationsList;
    this.productSpecificationsTitle = productSpecificationsTitle;
    this.productTitle = productTitle;
    this.recommendationsList = recommendationsList;
    this.recommendations = recommendations;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
