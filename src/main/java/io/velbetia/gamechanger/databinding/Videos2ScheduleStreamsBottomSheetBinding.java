/*
 * Holds direct references to the views of the videos2_schedule_streams_bottom_sheet layout, whose
 * root is a MaterialCardView. inflate builds the view tree and passes it to bind. bind looks up
 * each required child by id in a fixed order. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first id it could not find. The header child is wrapped
 * through Videos2ScheduleFeaturedFragmentBinding.bind, so callers reach its inner views through a
 * nested binding.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class Videos2ScheduleStreamsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout emptyStateContainer;

  /**
   * This is a nested binding for the header layout rather than a plain view.
   */
  @NonNull
  public final Videos2ScheduleFeaturedFragmentBinding header;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  private Videos2ScheduleStreamsBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout emptyStateContainer,
      @NonNull Videos2ScheduleFeaturedFragmentBinding header,
      @NonNull FrameLayout loadingOverlay, @NonNull RecyclerView recycler,
      @NonNull AppCompatImageButton toolbarBack) {
    this.rootView = rootView;
    this.emptyStateContainer = emptyStateContainer;
    this.header = header;
    this.loadingOverlay = loadingOverlay;
    this.recycler = recycler;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2ScheduleStreamsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its XML layout params are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2ScheduleStreamsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the new root itself; attaching happens by
    // hand afterwards. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.videos2_schedule_streams_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2ScheduleStreamsBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit. Any failed lookup breaks out to the error path with
    // id still holding the id that failed.
    missingId: {
      id = R.id.empty_state_container;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wraps the header view in its own binding before the remaining lookups run.
      Videos2ScheduleFeaturedFragmentBinding headerBinding = Videos2ScheduleFeaturedFragmentBinding.bind(header);

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView; any other root type fails with
      // ClassCastException.
      return new Videos2ScheduleStreamsBottomSheetBinding((MaterialCardView) rootView,
          emptyStateContainer, headerBinding, loadingOverlay, recycler, toolbarBack);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
