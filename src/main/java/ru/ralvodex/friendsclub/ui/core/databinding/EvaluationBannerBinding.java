/*
 * Binds the evaluation banner: a card FrameLayout; plain View references for evaluationBanner,
 * evaluationContent, evaluationDivider and secondEvaluation; two rating bars with their icons and
 * names; and a text view. inflate adds the layout's views to the caller's parent and binds against
 * that parent, which becomes the root. bind resolves all twelve children in a fixed order and
 * throws naming the first missing one.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for evaluation_banner.xml: the View root and the views its callers read.
 */
public final class EvaluationBannerBinding implements ViewBinding {
  public final View rootView;

  public final FrameLayout card;

  /**
   * Typed as a plain View, so callers can use only View methods on it, such as visibility.
   */
  public final View evaluationBanner;

  public final View evaluationContent;

  public final View evaluationDivider;

  public final RatingBar firstEvaluationRating;

  public final ImageView firstIcon;

  public final TextView firstName;

  /**
   * secondEvaluation is also a plain View. Its rating bar, icon and name are bound as separate
   * fields rather than reached through it.
   */
  public final View secondEvaluation;

  public final RatingBar secondEvaluationRating;

  public final ImageView secondIcon;

  public final TextView secondName;

  public final TextView text;

  public EvaluationBannerBinding(View rootView, FrameLayout card, View evaluationBanner,
      View evaluationContent, View evaluationDivider, RatingBar firstEvaluationRating,
      ImageView firstIcon, TextView firstName, View secondEvaluation,
      RatingBar secondEvaluationRating, ImageView secondIcon, TextView secondName, TextView text) {
    this.rootView = rootView;
    this.card = card;
    this.evaluationBanner = evaluationBanner;
    this.evaluationContent = evaluationContent;
    this.evaluationDivider = evaluationDivider;
    this.firstEvaluationRating = firstEvaluationRating;
    this.firstIcon = firstIcon;
    this.firstName = firstName;
    this.secondEvaluation = secondEvaluation;
    this.secondEvaluationRating = secondEvaluationRating;
    this.secondIcon = secondIcon;
    this.secondName = secondName;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static EvaluationBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Views from this layout must land in an existing container, so a null parent is refused
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument call attaches the inflated views to it.
    inflater.inflate(R.layout.evaluation_banner, parent);
    // bind then searches parent, which now holds all twelve views.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static EvaluationBannerBinding bind(View rootView) {
    int id;
    // Twelve lookups follow in field order. If both firstIcon and secondIcon are absent, the break
    // happens at firstIcon and only its name reaches the message.
    missingId: {
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.evaluationBanner;
      View evaluationBanner = ViewBindings.findChildViewById(rootView, id);
      if (evaluationBanner == null) {
        break missingId;
      }

      id = R.id.evaluationContent;
      View evaluationContent = ViewBindings.findChildViewById(rootView, id);
      if (evaluationContent == null) {
        break missingId;
      }

      id = R.id.evaluationDivider;
      View evaluationDivider = ViewBindings.findChildViewById(rootView, id);
      if (evaluationDivider == null) {
        break missingId;
      }

      id = R.id.firstEvaluationRating;
      // Each rating bar is cast to RatingBar on assignment, so a view of another class under this
      // id fails with ClassCastException, not the missing-view message.
      RatingBar firstEvaluationRating = ViewBindings.findChildViewById(rootView, id);
      if (firstEvaluationRating == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.secondEvaluation;
      View secondEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (secondEvaluation == null) {
        break missingId;
      }

      id = R.id.secondEvaluationRating;
      RatingBar secondEvaluationRating = ViewBindings.findChildViewById(rootView, id);
      if (secondEvaluationRating == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondName;
      TextView secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All twelve arguments are non-null here, because each null lookup left the block before
      // this line.
      return new EvaluationBannerBinding(rootView, card, evaluationBanner, evaluationContent,
          evaluationDivider, firstEvaluationRating, firstIcon, firstName, secondEvaluation,
          secondEvaluationRating, secondIcon, secondName, text);
    }
    // getResourceName gives the full name of the failing id. A root whose Resources cannot resolve
    // that id throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
