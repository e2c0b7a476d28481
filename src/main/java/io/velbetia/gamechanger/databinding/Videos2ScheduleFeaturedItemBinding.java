/*
 * Binds the schedule featured item layout, a ConstraintLayout root that holds a view-streams
 * button and an included header. bind requires both children and wraps the header view in a
 * Videos2ScheduleFeaturedFragmentBinding, so callers set the header's event and stream state
 * through the header field while this class itself exposes only view references.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

/**
 * skip
 */
public final class Videos2ScheduleFeaturedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnViewStreams;

  /**
   * This is a data binding nested inside this view binding; its variables are set on it directly
   * and are not passed on by this class.
   */
  @NonNull
  public final Videos2ScheduleFeaturedFragmentBinding header;

  private Videos2ScheduleFeaturedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnViewStreams,
      @NonNull Videos2ScheduleFeaturedFragmentBinding header) {
    this.rootView = rootView;
    this.btnViewStreams = btnViewStreams;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2ScheduleFeaturedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2ScheduleFeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives the layout's own root; addView runs only
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.videos2_schedule_featured_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2ScheduleFeaturedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_view_streams;
      MaterialButton btnViewStreams = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStreams == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is looked up as a plain View because it is the root of the included layout; its
      // id must still be found before the header binding is created.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      Videos2ScheduleFeaturedFragmentBinding binding_header = Videos2ScheduleFeaturedFragmentBinding.bind(header);

      return new Videos2ScheduleFeaturedItemBinding((ConstraintLayout) rootView, btnViewStreams,
          binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
