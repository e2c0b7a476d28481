/*
 * Wraps an inflated carousel layout whose root is a LinearLayout and exposes four of its children,
 * the all-button, recycler, see-all button and title, as typed fields. The inflate overloads build
 * the view tree from R.layout.videos2_latest_match_carousel and hand the root to bind. bind
 * resolves each child by id in a fixed order and either returns a fully populated holder or throws
 * for the first id it cannot find. Fields are final, so a holder keeps pointing at the same views
 * for its whole life.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.NestedHorizontalRecyclerView;

public final class Videos2LatestMatchCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat allButton;

  @NonNull
  public final NestedHorizontalRecyclerView recycler;

  @NonNull
  public final AppCompatButton seeAll;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout videoHorizontalContainer;

  private Videos2LatestMatchCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat allButton, @NonNull NestedHorizontalRecyclerView recycler,
      @NonNull AppCompatButton seeAll, @NonNull AppCompatTextView title,
      @NonNull LinearLayout videoHorizontalContainer) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.recycler = recycler;
    this.seeAll = seeAll;
    this.title = title;
    this.videoHorizontalContainer = videoHorizontalContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestMatchCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have no container to produce layout params, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestMatchCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // waits for the next step so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.videos2_latest_match_carousel, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers asking to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestMatchCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this labeled block leaves id holding the lookup that failed; only a complete
    // pass reaches the return.
    missingId: {
      id = R.id.all_button;
      LinearLayoutCompat allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      NestedHorizontalRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.see_all;
      AppCompatButton seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      LinearLayout videoHorizontalContainer = (LinearLayout) rootView;

      // The casts require the layout root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new Videos2LatestMatchCarouselBinding((LinearLayout) rootView, allButton, recycler,
          seeAll, title, videoHorizontalContainer);
    }
    // Turns the numeric id into its resource name so the exception message identifies the absent
    // view, for example the all_button entry when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
