/*
 * Gives typed access to the season selection layout: a RelativeLayout root with a fragment
 * container, a text view, a container layout and a spinner. Both inflate overloads inflate the
 * layout, optionally add it to a parent, and finish in bind. bind resolves the four children by id
 * in a fixed order and fails on the first one that is missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentSeasonSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatTextView monthSeason;

  @NonNull
  public final LinearLayout seasonSelectionContainer;

  @NonNull
  public final Spinner seasonSpinner;

  /**
   * Private, so instances come only from bind, after all four children have been found.
   */
  private FragmentSeasonSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatTextView monthSeason,
      @NonNull LinearLayout seasonSelectionContainer, @NonNull Spinner seasonSpinner) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.monthSeason = monthSeason;
    this.seasonSelectionContainer = seasonSelectionContainer;
    this.seasonSpinner = seasonSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_season_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonSelectionBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.month_season;
      AppCompatTextView monthSeason = ViewBindings.findChildViewById(rootView, id);
      if (monthSeason == null) {
        break missingId;
      }

      id = R.id.season_selection_container;
      LinearLayout seasonSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectionContainer == null) {
        break missingId;
      }

      // The spinner is checked last. A layout missing both the text view and the spinner reports
      // only the text view.
      id = R.id.season_spinner;
      Spinner seasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (seasonSpinner == null) {
        break missingId;
      }

      return new FragmentSeasonSelectionBinding((RelativeLayout) rootView, fragmentContainer,
          monthSeason, seasonSelectionContainer, seasonSpinner);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
