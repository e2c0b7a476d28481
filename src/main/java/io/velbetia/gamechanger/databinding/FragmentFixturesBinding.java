/*
 * Wraps the inflated fragment_fixtures layout and gives typed access to its root RelativeLayout,
 * an empty-state LinearLayout, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up each child by ID and either returns a
 * fully populated binding or throws. Because the constructor is private and called only from bind,
 * every public field is non-null once an instance exists.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentFixturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fixturesEmptyContainer;

  @NonNull
  public final RecyclerView fixturesRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentFixturesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fixturesEmptyContainer, @NonNull RecyclerView fixturesRecycler,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fixturesEmptyContainer = fixturesEmptyContainer;
    this.fixturesRecycler = fixturesRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attaching is left to
    // the explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fixtures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentFixturesBinding.bind(root);
  }

  @NonNull
  public static FragmentFixturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // error below names the first missing view. For example, if fixtures_recycler is absent,
    // swipe_refresh is never searched and the message names fixtures_recycler.
    missingId: {
      id = R.id.fixtures_empty_container;
      LinearLayout fixturesEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixturesEmptyContainer == null) {
        break missingId;
      }

      id = R.id.fixtures_recycler;
      RecyclerView fixturesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fixturesRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new FragmentFixturesBinding((RelativeLayout) rootView, fixturesEmptyContainer,
          fixturesRecycler, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
