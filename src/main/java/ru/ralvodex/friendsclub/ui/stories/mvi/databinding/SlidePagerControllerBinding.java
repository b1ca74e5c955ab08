/*
 * Binds the story pager screen: a LinearLayout root holding a ViewPager2 of slides and left and
 * right touch areas. It also holds a progress frame, a close image, an action button, a loader and
 * an error view of type WalletErrorModelView. The inflate overloads build the layout and pass the
 * root to bind, which can also wrap a root from elsewhere. bind resolves eight child ids in a
 * fixed order and either returns a complete binding or throws, naming the first id it could not
 * find.
 */
package ru.ralvodex.friendsclub.ui.stories.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models.WalletErrorModelView;

/**
 * View binding for slide_pager_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class SlidePagerControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button actionButton;

  public final ImageView closeButton;

  /**
   * A plain View found by id only, so any view class in the layout satisfies this field; the same
   * holds for rightTouchArea.
   */
  public final View leftTouchArea;

  public final FrameLayout progressContainer;

  public final View rightTouchArea;

  public final WalletErrorModelView screenError;

  public final ProgressBar screenLoader;

  public final ViewPager2 viewPager;

  public SlidePagerControllerBinding(LinearLayout rootView, Button actionButton,
      ImageView closeButton, View leftTouchArea, FrameLayout progressContainer, View rightTouchArea,
      WalletErrorModelView screenError, ProgressBar screenLoader, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.leftTouchArea = leftTouchArea;
    this.progressContainer = progressContainer;
    this.rightTouchArea = rightTouchArea;
    this.screenError = screenError;
    this.screenLoader = screenLoader;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SlidePagerControllerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static SlidePagerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; addView attaches it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.slide_pager_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SlidePagerControllerBinding bind(View rootView) {
    // Remembers the id being looked up, so the error path reports the right view.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.leftTouchArea;
      View leftTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (leftTouchArea == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rightTouchArea;
      View rightTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (rightTouchArea == null) {
        break missingId;
      }

      id = R.id.screenError;
      // The result is cast to WalletErrorModelView at assignment, so a different view class with
      // this id throws ClassCastException rather than the missing-view error.
      WalletErrorModelView screenError = ViewBindings.findChildViewById(rootView, id);
      if (screenError == null) {
        break missingId;
      }

      id = R.id.screenLoader;
      ProgressBar screenLoader = ViewBindings.findChildViewById(rootView, id);
      if (screenLoader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast, so bind rejects any root that is not a LinearLayout with
      // ClassCastException.
      return new SlidePagerControllerBinding((LinearLayout) rootView, actionButton, closeButton,
          leftTouchArea, progressContainer, rightTouchArea, screenError, screenLoader, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
