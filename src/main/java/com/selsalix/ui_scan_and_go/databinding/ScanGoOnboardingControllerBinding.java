/*
 * Binds the scan_go_onboarding_controller layout: a LinearLayout with next and exit buttons, a
 * ViewPager for the pages and a TabLayout next to it. Both inflate overloads inflate the layout
 * root unattached and then call bind, which requires all four views and stops at the first ID it
 * cannot find. The binding only stores references. Setting up the pager adapter and linking the
 * tabs to the pager is left to callers.
 */
package com.selsalix.ui_scan_and_go.databinding;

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
 * View binding for scan_go_onboarding_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ScanGoOnboardingControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button nextButton;

  public final Button onboardingExitButton;

  /**
   * A ViewPager from the androidx.viewpager library, not ViewPager2. Callers must use that API,
   * for example setAdapter with a PagerAdapter.
   */
  public final ViewPager pager;

  /**
   * A Material TabLayout. Nothing here connects it to pager, so the tabs stay unlinked until a
   * caller does so.
   */
  public final TabLayout tabLayout;

  /**
   * Two Button parameters sit next to each other, so passing them in the wrong order would compile
   * and swap the next and exit buttons.
   */
  public ScanGoOnboardingControllerBinding(LinearLayout rootView, Button nextButton,
      Button onboardingExitButton, ViewPager pager, TabLayout tabLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.onboardingExitButton = onboardingExitButton;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScanGoOnboardingControllerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML cannot be turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ScanGoOnboardingControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching to a parent,
    // which must then be non-null, happens afterwards.
    View root = inflater.inflate(R.layout.scan_go_onboarding_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ScanGoOnboardingControllerBinding bind(View rootView) {
    int id;
    // Lookup order is nextButton, onboardingExitButton, pager, tabLayout. If pager and tabLayout
    // are both missing, the message names only pager, because the break leaves id at that value.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onboardingExitButton;
      Button onboardingExitButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingExitButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ScanGoOnboardingControllerBinding((LinearLayout) rootView, nextButton,
          onboardingExitButton, pager, tabLayout);
    }
    // Only reached by a break. Converts the remembered ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
