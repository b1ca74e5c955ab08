/*
 * Gives the gaming list screen one object holding its error view, Epoxy list, no-games
 * placeholder, progress bar and toolbar as typed final fields. Every inflate path ends in bind.
 * bind checks the five ids in the order written and throws for the first that is absent, so a
 * binding it returns holds no null view.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;

/**
 * View binding for controller_gaming.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerGamingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorModernView gamingControllerError;

  public final EpoxyRecyclerView gamingControllerList;

  public final FrameLayout gamingControllerNoGamesPlaceholder;

  public final ProgressBar gamingControllerProgress;

  /**
   * Declared as plain View, so the layout may use any view class under this id.
   */
  public final View gamingControllerToolbar;

  public ControllerGamingBinding(LinearLayout rootView, ErrorModernView gamingControllerError,
      EpoxyRecyclerView gamingControllerList, FrameLayout gamingControllerNoGamesPlaceholder,
      ProgressBar gamingControllerProgress, View gamingControllerToolbar) {
    this.rootView = rootView;
    this.gamingControllerError = gamingControllerError;
    this.gamingControllerList = gamingControllerList;
    this.gamingControllerNoGamesPlaceholder = gamingControllerNoGamesPlaceholder;
    this.gamingControllerProgress = gamingControllerProgress;
    this.gamingControllerToolbar = gamingControllerToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, leaving the root detached and without parent-built
   * LayoutParams.
   */
  public static ControllerGamingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerGamingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false even when attachToParent is true, so it returns the root rather than
    // parent and the method can still bind it. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.controller_gaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerGamingBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so the statements after this block can name the view that broke
    // out. Lookups stop at the first null.
    missingId: {
      id = R.id.gamingControllerError;
      ErrorModernView gamingControllerError = ViewBindings.findChildViewById(rootView, id);
      if (gamingControllerError == null) {
        break missingId;
      }

      id = R.id.gamingControllerList;
      EpoxyRecyclerView gamingControllerList = ViewBindings.findChildViewById(rootView, id);
      if (gamingControllerList == null) {
        break missingId;
      }

      id = R.id.gamingControllerNoGamesPlaceholder;
      FrameLayout gamingControllerNoGamesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (gamingControllerNoGamesPlaceholder == null) {
        break missingId;
      }

      id = R.id.gamingControllerProgress;
      ProgressBar gamingControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (gamingControllerProgress == null) {
        break missingId;
      }

      id = R.id.gamingControllerToolbar;
      View gamingControllerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gamingControllerToolbar == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast fails for a root that is not a
      // LinearLayout.
      return new ControllerGamingBinding((LinearLayout) rootView, gamingControllerError,
          gamingControllerList, gamingControllerNoGamesPlaceholder, gamingControllerProgress,
          gamingControllerToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
