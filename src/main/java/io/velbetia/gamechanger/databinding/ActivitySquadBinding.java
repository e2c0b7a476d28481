/*
 * Gives typed access to the activity_squad layout's views, including its ViewPager2 and the
 * included header pattern. Both inflate overloads end in bind, which finds each required id under
 * the root in turn, wraps the header in its own binding and stores the results in final fields.
 * The first id with no match ends binding with an exception.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

public final class ActivitySquadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A binding for the included header, built from the view found under header_pattern_container.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  /**
   * bind sets no adapter on the pager; that is left to the caller.
   */
  @NonNull
  public final ViewPager2 squadViewPager;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final ConstraintLayout topBar;

  private ActivitySquadBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull ViewPager2 squadViewPager, @NonNull AppCompatImageButton toolbarBack,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerPatternContainer = headerPatternContainer;
    this.squadViewPager = squadViewPager;
    this.toolbarBack = toolbarBack;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySquadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the return value is the layout root; attachment, when requested,
    // follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_squad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order decides which id gets reported: if both app_bar and top_bar are missing, only
    // app_bar appears in the message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // Runs only once the included view is known to be non-null.
      HeaderPatternBackgroundBinding headerPatternContainerBinding = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.squad_view_pager;
      ViewPager2 squadViewPager = ViewBindings.findChildViewById(rootView, id);
      if (squadViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of any other type throws ClassCastException.
      return new ActivitySquadBinding((LinearLayout) rootView, appBar, headerPatternContainerBinding,
          squadViewPager, toolbarBack, topBar);
    }
    // Runs only after a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
