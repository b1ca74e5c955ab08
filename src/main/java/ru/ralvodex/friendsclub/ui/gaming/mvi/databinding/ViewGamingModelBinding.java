package ru.ralvodex.friendsclub.ui.gaming.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_gaming_model.xml: the View root and the views its callers read.
 */
public final class ViewGamingModelBinding implements ViewBinding {
  public final View rootView;

  public final TextView gameName;

  public final ImageView gamePreview;

  public ViewGamingModelBinding(View rootView, TextView gameName, ImageView gamePreview) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.gamePreview = gamePreview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewGamingModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_gaming_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewGamingModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gamePreview;
      ImageView gamePreview = ViewBindings.findChildViewById(rootView, id);
      if (gamePreview == null) {
        break missingId;
      }

      return new ViewGamingModelBinding(rootView, gameName, gamePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
