/*
 * Maps the sixteen child views of purchase_history_item onto typed final fields of one binding.
 * Unlike the sibling bindings it has no inflate method, so the caller must build or obtain the
 * view tree and pass its root to bind. bind looks up the children in declaration order, from
 * purchaseHistoryHeader to purchaseHistorySaleFlag, and throws for the first one missing. Only
 * when all sixteen are found does it call the constructor, and the root stays a plain View with no
 * cast.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseItem;
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.model.PurchaseEvaluationModelView;

/**
 * View binding for purchase_history_item.xml: the View root and the views its callers read.
 */
public final class PurchaseHistoryItemBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; getRoot returns it unchanged, so the binding adds no
   * container of its own.
   */
  public final View rootView;

  public final TextView purchaseHistoryHeader;

  public final TextView purchaseHistoryItemAddress;

  public final TextView purchaseHistoryItemDate;

  /**
   * Typed as ErrorView, a different class from the ErrorPageView used by the controller bindings.
   * The layout must use ErrorView or a subclass under this id, or bind throws ClassCastException.
   */
  public final ErrorView purchaseHistoryItemError;

  /**
   * A custom view type found by id like the rest; bind requires only that it is present and
   * castable.
   */
  public final PurchaseEvaluationModelView purchaseHistoryItemEvaluation;

  /**
   * Declared as Button, while some other bindings type their buttons as plain View. Anything under
   * this id that is not a Button fails the cast in bind.
   */
  public final Button purchaseHistoryItemEvaluationBtn;

  public final ProgressBar purchaseHistoryItemLoading;

  public final TextView purchaseHistoryItemMinusBonuses;

  public final TextView purchaseHistoryItemPlusBonuses;

  public final TextView purchaseHistoryItemSum;

  public final TextView purchaseHistoryItemTitle;

  /**
   * Two ImageViews are bound and differ only by id, so the layout ids alone decide which field
   * gets which image.
   */
  public final ImageView purchaseHistoryMyPurchaseGotoImage;

  public final ImageView purchaseHistoryMyPurchaseImage;

  public final TextView purchaseHistoryMyPurchaseSubtitle;

  public final TextView purchaseHistoryMyPurchaseTitle;

  /**
   * Plain View, the only child field without a more specific type, so any view class is accepted.
   */
  public final View purchaseHistorySaleFlag;

  /**
   * Takes all sixteen views by position without null checks. Several consecutive parameters share
   * the TextView type, so swapping two arguments still compiles and binds the wrong views.
   */
  public PurchaseHistoryItemBinding(View rootView, TextView purchaseHistoryHeader,
      TextView purchaseHistoryItemAddress, TextView purchaseHistoryItemDate,
      ErrorView purchaseHistoryItemError, PurchaseEvaluationModelView purchaseHistoryItemEvaluation,
      Button purchaseHistoryItemEvaluationBtn, ProgressBar purchaseHistoryItemLoading,
      TextView purchaseHistoryItemMinusBonuses, TextView purchaseHistoryItemPlusBonuses,
      TextView purchaseHistoryItemSum, TextView purchaseHistoryItemTitle,
      ImageView purchaseHistoryMyPurchaseGotoImage, ImageView purchaseHistoryMyPurchaseImage,
      TextView purchaseHistoryMyPurchaseSubtitle, TextView purchaseHistoryMyPurchaseTitle,
      View purchaseHistorySaleFlag) {
    this.rootView = rootView;
    this.purchaseHistoryHeader = purchaseHistoryHeader;
    this.purchaseHistoryItemAddress = purchaseHistoryItemAddress;
    this.purchaseHistoryItemDate = purchaseHistoryItemDate;
    this.purchaseHistoryItemError = purchaseHistoryItemError;
    this.purchaseHistoryItemEvaluation = purchaseHistoryItemEvaluation;
    this.purchaseHistoryItemEvaluationBtn = purchaseHistoryItemEvaluationBtn;
    this.purchaseHistoryItemLoading = purchaseHistoryItemLoading;
    this.purchaseHistoryItemMinusBonuses = purchaseHistoryItemMinusBonuses;
    this.purchaseHistoryItemPlusBonuses = purchaseHistoryItemPlusBonuses;
    this.purchaseHistoryItemSum = purchaseHistoryItemSum;
    this.purchaseHistoryItemTitle = purchaseHistoryItemTitle;
    this.purchaseHistoryMyPurchaseGotoImage = purchaseHistoryMyPurchaseGotoImage;
    this.purchaseHistoryMyPurchaseImage = purchaseHistoryMyPurchaseImage;
    this.purchaseHistoryMyPurchaseSubtitle = purchaseHistoryMyPurchaseSubtitle;
    this.purchaseHistoryMyPurchaseTitle = purchaseHistoryMyPurchaseTitle;
    this.purchaseHistorySaleFlag = purchaseHistorySaleFlag;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static PurchaseHistoryItemBinding bind(View rootView) {
    int id;
    // The labeled block gives all sixteen lookups one shared exit. Every break jumps past the
    // return to the lines that build the exception, with id still holding the value assigned just
    // before the failed lookup.
    missingId: {
      id = R.id.purchaseHistoryHeader;
      TextView purchaseHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryHeader == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemAddress;
      TextView purchaseHistoryItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemAddress == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemDate;
      TextView purchaseHistoryItemDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemDate == null) {
        break missingId;
      }

      // If the element under this id exists but is not an ErrorView, the assignment throws
      // ClassCastException instead of breaking out to the missing-view message.
      id = R.id.purchaseHistoryItemError;
      ErrorView purchaseHistoryItemError = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemError == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemEvaluation;
      PurchaseEvaluationModelView purchaseHistoryItemEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemEvaluation == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemEvaluationBtn;
      Button purchaseHistoryItemEvaluationBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemEvaluationBtn == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemLoading;
      ProgressBar purchaseHistoryItemLoading = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemLoading == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemMinusBonuses;
      TextView purchaseHistoryItemMinusBonuses = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemMinusBonuses == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemPlusBonuses;
      TextView purchaseHistoryItemPlusBonuses = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemPlusBonuses == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemSum;
      TextView purchaseHistoryItemSum = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemSum == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryItemTitle;
      TextView purchaseHistoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryItemTitle == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryMyPurchaseGotoImage;
      ImageView purchaseHistoryMyPurchaseGotoImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryMyPurchaseGotoImage == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryMyPurchaseImage;
      ImageView purchaseHistoryMyPurchaseImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryMyPurchaseImage == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryMyPurchaseSubtitle;
      TextView purchaseHistoryMyPurchaseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryMyPurchaseSubtitle == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryMyPurchaseTitle;
      TextView purchaseHistoryMyPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryMyPurchaseTitle == null) {
        break missingId;
      }

      // Last lookup: if only this view is missing, bind runs all fifteen earlier lookups and then
      // reports id/purchaseHistorySaleFlag.
      id = R.id.purchaseHistorySaleFlag;
      View purchaseHistorySaleFlag = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistorySaleFlag == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order; a root
      // of any View type is accepted here.
      return new PurchaseHistoryItemBinding(rootView, purchaseHistoryHeader,
          purchaseHistoryItemAddress, purchaseHistoryItemDate, purchaseHistoryItemError,
          purchaseHistoryItemEvaluation, purchaseHistoryItemEvaluationBtn,
          purchaseHistoryItemLoading, purchaseHistoryItemMinusBonuses,
          purchaseHistoryItemPlusBonuses, purchaseHistoryItemSum, purchaseHistoryItemTitle,
          purchaseHistoryMyPurchaseGotoImage, purchaseHistoryMyPurchaseImage,
          purchaseHistoryMyPurchaseSubtitle, purchaseHistoryMyPurchaseTitle,
          purchaseHistorySaleFlag);
    }
    // Turns the int id into its package:type/entry name so the exception text shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
