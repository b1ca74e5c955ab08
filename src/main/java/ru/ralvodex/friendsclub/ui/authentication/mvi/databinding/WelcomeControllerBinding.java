/*
 * Binds the welcome layout, a LinearLayout holding a button, a TabLayout and a ViewPager, to typed
 * fields. inflate and bind are the entry points: inflate creates the views, and bind finds the
 * three children by id and fails fast when one is absent.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for welcome_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class WelcomeControllerBinding implements ViewBinding {
  /**
   * Same reference getRoot returns. bind obtains it by casting, so the layout root must be a
   * LinearLayout.
   */
  public final LinearLayout rootView;

  public final Button welcomeControllerButton;

  public final TabLayout welcomeControllerDots;

  public final ViewPager welcomeControllerPager;

  public WelcomeControllerBinding(LinearLayout rootView, Button welcomeControllerButton,
      TabLayout welcomeControllerDots, ViewPager welcomeControllerPager) {
    this.rootView = rootView;
    this.welcomeControllerButton = welcomeControllerButton;
    this.welcomeControllerDots = welcomeControllerDots;
    this.welcomeControllerPager = welcomeControllerPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WelcomeControllerBinding inflate(LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static WelcomeControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root. Attaching happens
    // below via addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static WelcomeControllerBinding bind(View rootView) {
    int id;
    // Checks run button, dots, pager, and each assigns id first. If only welcomeControllerPager is
    // missing, the first two lookups succeed and the break leaves id at
    // R.id.welcomeControllerPager.
    missingId: {
      id = R.id.welcomeControllerButton;
      Button welcomeControllerButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeControllerButton == null) {
        break missingId;
      }

      id = R.id.welcomeControllerDots;
      TabLayout welcomeControllerDots = ViewBindings.findChildViewById(rootView, id);
      if (welcomeControllerDots == null) {
        break missingId;
      }

      id = R.id.welcomeControllerPager;
      ViewPager welcomeControllerPager = ViewBindings.findChildViewById(rootView, id);
      if (welcomeControllerPager == null) {
        break missingId;
      }

      return new WelcomeControllerBinding((LinearLayout) rootView, welcomeControllerButton,
          welcomeControllerDots, welcomeControllerPager);
    }
    // The name comes back as package:type/entry and is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
