/*
 * Groups a root view with eleven child views, among them a Group, an image and two
 * ProgressButtons, for typed access. No inflate or bind exists here, so the constructor is the
 * only way to build it, and the caller must find every view itself.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for go_order_model_view.xml: the View root and the views its callers read.
 */
public final class GoOrderModelViewBinding implements ViewBinding {
  /**
   * Whatever the caller passed; getRoot returns it unchanged.
   */
  public final View rootView;

  public final MaterialTextView firstEvaluationValue;

  public final MaterialTextView secondEvaluationValue;

  public final MaterialTextView delivery;

  public final Group evaluation;

  public final AppCompatImageView serviceIcon;

  public final MaterialTextView creationDate;

  public final MaterialTextView number;

  public final ProgressButton payButton;

  public final ProgressButton rateButton;

  public final MaterialTextView statusTitle;

  public final MaterialTextView statusValue;

  /**
   * Assigns each argument without checking it, so nulls are stored as given and only surface when
   * a caller uses the field.
   */
  public GoOrderModelViewBinding(View rootView, MaterialTextView firstEvaluationValue,
      MaterialTextView secondEvaluationValue, MaterialTextView delivery, Group evaluation,
      AppCompatImageView serviceIcon, MaterialTextView creationDate, MaterialTextView number,
      ProgressButton payButton, ProgressButton rateButton, MaterialTextView statusTitle,
      MaterialTextView statusValue) {
    this.rootView = rootView;
    this.firstEvaluationValue = firstEvaluationValue;
    this.secondEvaluationValue = secondEvaluationValue;
    this.delivery = delivery;
    this.evaluation = evaluation;
    this.serviceIcon = serviceIcon;
    this.creationDate = creationDate;
    this.number = number;
    this.payButton = payButton;
    this.rateButton = rateButton;
    this.statusTitle = statusTitle;
    this.statusValue = statusValue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
