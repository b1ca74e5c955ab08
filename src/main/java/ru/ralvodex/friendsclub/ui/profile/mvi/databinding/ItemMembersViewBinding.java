/*
 * Binds one members list item: a root of any View type, two FrameLayouts, an ImageView and three
 * TextViews. With no inflate method, callers hand an existing root to bind, which finds the six
 * children in order and either returns a full binding or throws naming the first absent ID.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_members_view.xml: the View root and the views its callers read.
 */
public final class ItemMembersViewBinding implements ViewBinding {
  /**
   * Typed as plain View, so getRoot and bind accept a root of any class without a cast.
   */
  public final View rootView;

  public final TextView cardNumberMine;

  public final FrameLayout itemMembersViewGroupCard;

  public final FrameLayout itemMembersViewIsMainCard;

  public final ImageView memberImage;

  public final TextView memberName;

  public final TextView phoneNumberMine;

  public ItemMembersViewBinding(View rootView, TextView cardNumberMine,
      FrameLayout itemMembersViewGroupCard, FrameLayout itemMembersViewIsMainCard,
      ImageView memberImage, TextView memberName, TextView phoneNumberMine) {
    this.rootView = rootView;
    this.cardNumberMine = cardNumberMine;
    this.itemMembersViewGroupCard = itemMembersViewGroupCard;
    this.itemMembersViewIsMainCard = itemMembersViewIsMainCard;
    this.memberImage = memberImage;
    this.memberName = memberName;
    this.phoneNumberMine = phoneNumberMine;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemMembersViewBinding bind(View rootView) {
    // If rootView is not a ViewGroup, ViewBindings.findChildViewById returns null for the first
    // lookup, so bind throws naming cardNumberMine.
    int id;
    missingId: {
      // Lookups run in the order cardNumberMine, group card, main card, image, name, phone; only
      // the first failure is reported, because each check breaks out at once.
      id = R.id.cardNumberMine;
      TextView cardNumberMine = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberMine == null) {
        break missingId;
      }

      id = R.id.itemMembersViewGroupCard;
      FrameLayout itemMembersViewGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (itemMembersViewGroupCard == null) {
        break missingId;
      }

      id = R.id.itemMembersViewIsMainCard;
      FrameLayout itemMembersViewIsMainCard = ViewBindings.findChildViewById(rootView, id);
      if (itemMembersViewIsMainCard == null) {
        break missingId;
      }

      id = R.id.memberImage;
      ImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.phoneNumberMine;
      TextView phoneNumberMine = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberMine == null) {
        break missingId;
      }

      // No cast is needed since the root field is a View; all six children are non-null at this
      // point.
      return new ItemMembersViewBinding(rootView, cardNumberMine, itemMembersViewGroupCard,
          itemMembersViewIsMainCard, memberImage, memberName, phoneNumberMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
