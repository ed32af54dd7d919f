/*
 * Binds the views of the fragment_corporate_menu layout to typed fields: three tappable link
 * frames, each with an icon and a text view. Both inflate methods build the view tree and hand it
 * to bind, which is the only place an instance is created. bind looks up each child by id in a
 * fixed order and, on the first miss, throws with the resource name of that id instead of
 * returning a partly filled binding.
 */
package com.bralator.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralator.android.app.R;

/**
 * Every field is assigned once in the constructor and never reassigned, so callers can read the
 * views directly without null checks.
 */
public final class FragmentCorporateMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout frameLinkAppPassbook;

  @NonNull
  public final RelativeLayout frameLinkAppPortal;

  @NonNull
  public final RelativeLayout frameLinkPlus;

  @NonNull
  public final AppCompatImageView imgLinkAppPassbook;

  @NonNull
  public final AppCompatImageView imgLinkAppPortal;

  @NonNull
  public final AppCompatImageView imgLinkPlus;

  @NonNull
  public final TextView labelLinkAppPortal;

  @NonNull
  public final TextView textLinkAppPassbook;

  @NonNull
  public final TextView textLinkPlus;

  /**
   * Private, so instances only come from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentCorporateMenuBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout frameLinkAppPassbook, @NonNull RelativeLayout frameLinkAppPortal,
      @NonNull RelativeLayout frameLinkPlus, @NonNull AppCompatImageView imgLinkAppPassbook,
      @NonNull AppCompatImageView imgLinkAppPortal, @NonNull AppCompatImageView imgLinkPlus,
      @NonNull TextView labelLinkAppPortal, @NonNull TextView textLinkAppPassbook,
      @NonNull TextView textLinkPlus) {
    this.rootView = rootView;
    this.frameLinkAppPassbook = frameLinkAppPassbook;
    this.frameLinkAppPortal = frameLinkAppPortal;
    this.frameLinkPlus = frameLinkPlus;
    this.imgLinkAppPassbook = imgLinkAppPassbook;
    this.imgLinkAppPortal = imgLinkAppPortal;
    this.imgLinkPlus = imgLinkPlus;
    this.labelLinkAppPortal = labelLinkAppPortal;
    this.textLinkAppPassbook = textLinkAppPassbook;
    this.textLinkPlus = textLinkPlus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the caller must place getRoot() into its own hierarchy.
   */
  @NonNull
  public static FragmentCorporateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorporateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // false so the returned view is the layout's own root, which bind expects. Because of this,
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_corporate_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorporateMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Only when all nine
    // views are found does control reach the return.
    missingId: {
      id = R.id.frameLinkAppPassbook;
      RelativeLayout frameLinkAppPassbook = ViewBindings.findChildViewById(rootView, id);
      if (frameLinkAppPassbook == null) {
        break missingId;
      }

      id = R.id.frameLinkAppPortal;
      RelativeLayout frameLinkAppPortal = ViewBindings.findChildViewById(rootView, id);
      if (frameLinkAppPortal == null) {
        break missingId;
      }

      id = R.id.frameLinkPlus;
      RelativeLayout frameLinkPlus = ViewBindings.findChildViewById(rootView, id);
      if (frameLinkPlus == null) {
        break missingId;
      }

      id = R.id.imgLinkAppPassbook;
      AppCompatImageView imgLinkAppPassbook = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkAppPassbook == null) {
        break missingId;
      }

      id = R.id.imgLinkAppPortal;
      AppCompatImageView imgLinkAppPortal = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkAppPortal == null) {
        break missingId;
      }

      id = R.id.imgLinkPlus;
      AppCompatImageView imgLinkPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkPlus == null) {
        break missingId;
      }

      id = R.id.labelLinkAppPortal;
      TextView labelLinkAppPortal = ViewBindings.findChildViewById(rootView, id);
      if (labelLinkAppPortal == null) {
        break missingId;
      }

      id = R.id.textLinkAppPassbook;
      TextView textLinkAppPassbook = ViewBindings.findChildViewById(rootView, id);
      if (textLinkAppPassbook == null) {
        break missingId;
      }

      id = R.id.textLinkPlus;
      TextView textLinkPlus = ViewBindings.findChildViewById(rootView, id);
      if (textLinkPlus == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other root type fails
      // here with a ClassCastException.
      return new FragmentCorporateMenuBinding((ScrollView) rootView, frameLinkAppPassbook,
          frameLinkAppPortal, frameLinkPlus, imgLinkAppPassbook, imgLinkAppPortal, imgLinkPlus,
          labelLinkAppPortal, textLinkAppPassbook, textLinkPlus);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.bralator.android.app:id/frameLinkPlus", so the error names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
