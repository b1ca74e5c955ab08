/*
 * Holds typed references to an action text, an icon, a main text and a subtitle found under a root
 * view. inflate adds icon_text_2 into a required parent, then passes that parent to bind, so the
 * parent becomes the binding's root. bind looks the four views up in a fixed order and either
 * builds the binding or throws, naming the first id it could not find.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for icon_text_2.xml: the View root and the views its callers read.
 */
public final class IconText2Binding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the parent, so getRoot does not return a view
   * from the layout itself.
   */
  public final View rootView;

  public final TextView iconText2Action;

  public final ImageView iconText2Icon;

  public final TextView iconText2MainText;

  public final TextView iconText2Subtitle;

  public IconText2Binding(View rootView, TextView iconText2Action, ImageView iconText2Icon,
      TextView iconText2MainText, TextView iconText2Subtitle) {
    this.rootView = rootView;
    this.iconText2Action = iconText2Action;
    this.iconText2Icon = iconText2Icon;
    this.iconText2MainText = iconText2MainText;
    this.iconText2Subtitle = iconText2Subtitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static IconText2Binding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches the views to parent, and bind then searches that same
    // parent, so a null parent is rejected before either step.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.icon_text_2, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static IconText2Binding bind(View rootView) {
    int id;
    // id always holds the id just looked up, so a break from this block leaves the id of the first
    // missing view for the error below.
    missingId: {
      id = R.id.iconText2Action;
      TextView iconText2Action = ViewBindings.findChildViewById(rootView, id);
      if (iconText2Action == null) {
        break missingId;
      }

      id = R.id.iconText2Icon;
      ImageView iconText2Icon = ViewBindings.findChildViewById(rootView, id);
      if (iconText2Icon == null) {
        break missingId;
      }

      id = R.id.iconText2MainText;
      TextView iconText2MainText = ViewBindings.findChildViewById(rootView, id);
      if (iconText2MainText == null) {
        break missingId;
      }

      id = R.id.iconText2Subtitle;
      TextView iconText2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (iconText2Subtitle == null) {
        break missingId;
      }

      return new IconText2Binding(rootView, iconText2Action, iconText2Icon, iconText2MainText,
          iconText2Subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
