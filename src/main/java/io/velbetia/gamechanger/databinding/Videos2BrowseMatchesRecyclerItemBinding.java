/*
 * Declares the data-binding contract for one match row in the browse list: the views the row
 * exposes and the Fixture it displays. The static inflate and bind methods hand the layout to the
 * Data Binding library, which builds the concrete subclass. setFixture is left abstract so that
 * subclass can store the value and schedule a rebind.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.CropImageView;

public abstract class Videos2BrowseMatchesRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView competitionName;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final CropImageView image;

  @NonNull
  public final LinearLayout scoreLayout;

  /**
   * Holds the fixture last passed to setFixture and is null until one is set; the subclass reads
   * it when it refreshes the views.
   */
  @Bindable
  protected Fixture mFixture;

  protected Videos2BrowseMatchesRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView competitionName, AppCompatTextView date,
      CropImageView image, LinearLayout scoreLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionName = competitionName;
    this.date = date;
    this.image = image;
    this.scoreLayout = scoreLayout;
  }

  /**
   * The implementing class stores the value in mFixture and requests a rebind so the row shows the
   * new fixture.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static Videos2BrowseMatchesRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; the deprecated overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseMatchesRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Videos2BrowseMatchesRecyclerItemBinding>inflateInternal(inflater, R.layout.videos2_browse_matches_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowseMatchesRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseMatchesRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Videos2BrowseMatchesRecyclerItemBinding>inflateInternal(inflater, R.layout.videos2_browse_matches_recycler_item, null, false, component);
  }

  @NonNull
  public static Videos2BrowseMatchesRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseMatchesRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to create for the view; the cast narrows
    // the general result.
    return (Videos2BrowseMatchesRecyclerItemBinding)bind(component, view, R.layout.videos2_browse_matches_recycler_item);
  }
}
