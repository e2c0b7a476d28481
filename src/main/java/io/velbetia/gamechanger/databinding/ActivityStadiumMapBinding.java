/*
 * Binds the stadium map screen's layout to typed fields. inflate loads the layout without
 * attaching it, adds it to a parent only when asked, and hands the root to bind. bind looks up
 * each required child by ID in a fixed order, and the first missing one aborts with a
 * NullPointerException naming that view's resource. A layout edit that drops or renames a view
 * therefore fails at bind time, not later. The root is cast to ConstraintLayout, so the layout's
 * top element must be of that type.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Holds view references only. Each field is set once, in the private constructor, which only bind
 * calls.
 */
public final class ActivityStadiumMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton getDirectionsBtn;

  @NonNull
  public final AppCompatTextView headerLabel;

  @NonNull
  public final AppCompatTextView stadiumFirstLineOfAddress;

  @NonNull
  public final AppCompatTextView stadiumName;

  @NonNull
  public final AppCompatTextView stadiumSecondLineOfAddress;

  @NonNull
  public final AppCompatTextView stadiumThirdLineOfAddress;

  @NonNull
  public final WebView webview;

  private ActivityStadiumMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton getDirectionsBtn, @NonNull AppCompatTextView headerLabel,
      @NonNull AppCompatTextView stadiumFirstLineOfAddress, @NonNull AppCompatTextView stadiumName,
      @NonNull AppCompatTextView stadiumSecondLineOfAddress,
      @NonNull AppCompatTextView stadiumThirdLineOfAddress, @NonNull WebView webview) {
    this.rootView = rootView;
    this.getDirectionsBtn = getDirectionsBtn;
    this.headerLabel = headerLabel;
    this.stadiumFirstLineOfAddress = stadiumFirstLineOfAddress;
    this.stadiumName = stadiumName;
    this.stadiumSecondLineOfAddress = stadiumSecondLineOfAddress;
    this.stadiumThirdLineOfAddress = stadiumThirdLineOfAddress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStadiumMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and its layout params are not built for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStadiumMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view separately below. With true,
    // inflate would return the parent instead of the layout's own root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_stadium_map, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so calling with attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStadiumMapBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the missing view's ID.
    // For example, if header_label is absent, id equals R.id.header_label and that name is
    // reported.
    missingId: {
      id = R.id.getDirectionsBtn;
      AppCompatButton getDirectionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsBtn == null) {
        break missingId;
      }

      id = R.id.header_label;
      AppCompatTextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.stadium_first_line_of_address;
      AppCompatTextView stadiumFirstLineOfAddress = ViewBindings.findChildViewById(rootView, id);
      if (stadiumFirstLineOfAddress == null) {
        break missingId;
      }

      id = R.id.stadium_name;
      AppCompatTextView stadiumName = ViewBindings.findChildViewById(rootView, id);
      if (stadiumName == null) {
        break missingId;
      }

      id = R.id.stadium_second_line_of_address;
      AppCompatTextView stadiumSecondLineOfAddress = ViewBindings.findChildViewById(rootView, id);
      if (stadiumSecondLineOfAddress == null) {
        break missingId;
      }

      id = R.id.stadium_third_line_of_address;
      AppCompatTextView stadiumThirdLineOfAddress = ViewBindings.findChildViewById(rootView, id);
      if (stadiumThirdLineOfAddress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityStadiumMapBinding((ConstraintLayout) rootView, getDirectionsBtn,
          headerLabel, stadiumFirstLineOfAddress, stadiumName, stadiumSecondLineOfAddress,
          stadiumThirdLineOfAddress, webview);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
