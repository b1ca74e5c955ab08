package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressBannerView;

/**
 * View binding for model_progress_banner.xml: the View root and the views its callers read.
 */
public final class ModelProgressBannerBinding implements ViewBinding {
  public final View rootView;

  public final View background;

  public final ProgressBannerView description;

  public final ProgressBannerView percent;

  public final ProgressBannerView title;

  public ModelProgressBannerBinding(View rootView, View background, ProgressBannerView description,
      ProgressBannerView percent, ProgressBannerView title) {
    this.rootView = rootView;
    this.background = background;
    this.description = description;
    this.percent = percent;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ModelProgressBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.model_progress_banner, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ModelProgressBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.description;
      ProgressBannerView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.percent;
      ProgressBannerView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.title;
      ProgressBannerView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ModelProgressBannerBinding(rootView, background, description, percent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
