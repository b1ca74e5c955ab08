/*
 * Wraps an already inflated current-level layout and exposes its cashback and percent title and
 * value text views as typed fields. The only lookup path is bind, which searches beneath the given
 * root for each child id. The constructor just stores the references, and nothing else is kept.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for model_curent_level.xml: the View root and the views its callers read.
 */
public final class ModelCurentLevelBinding implements ViewBinding {
  public final View rootView;

  public final TextView cashbackTitle;

  public final MaterialTextView cashbackValue;

  public final TextView percentTitle;

  public final TextView percentValue;

  public ModelCurentLevelBinding(View rootView, TextView cashbackTitle, MaterialTextView cashbackValue,
      TextView percentTitle, TextView percentValue) {
    this.rootView = rootView;
    this.cashbackTitle = cashbackTitle;
    this.cashbackValue = cashbackValue;
    this.percentTitle = percentTitle;
    this.percentValue = percentValue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ModelCurentLevelBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out of this labeled block with id
    // naming the missing view. The checks run in field order and only the first absent view is
    // reported.
    missingId: {
      id = R.id.cashbackTitle;
      TextView cashbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashbackTitle == null) {
        break missingId;
      }

      id = R.id.cashbackValue;
      MaterialTextView cashbackValue = ViewBindings.findChildViewById(rootView, id);
      if (cashbackValue == null) {
        break missingId;
      }

      id = R.id.percentTitle;
      TextView percentTitle = ViewBindings.findChildViewById(rootView, id);
      if (percentTitle == null) {
        break missingId;
      }

      id = R.id.percentValue;
      TextView percentValue = ViewBindings.findChildViewById(rootView, id);
      if (percentValue == null) {
        break missingId;
      }

      return new ModelCurentLevelBinding(rootView, cashbackTitle, cashbackValue, percentTitle,
          percentValue);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
