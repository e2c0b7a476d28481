/*
 * Declares the data-binding contract for a player header: the player image, its container and the
 * Player shown. Static inflate and bind calls pass the layout to the Data Binding library, which
 * supplies the concrete subclass that implements setPlayer.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Player;

public abstract class Videos2BrowsePlayerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView playerImage;

  @NonNull
  public final RelativeLayout playerImageContainer;

  /**
   * Last value given to setPlayer, null until then; the subclass reads it when it refreshes the
   * header.
   */
  @Bindable
  protected Player mPlayer;

  protected Videos2BrowsePlayerHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView playerImage, RelativeLayout playerImageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerImage = playerImage;
    this.playerImageContainer = playerImageContainer;
  }

  /**
   * The implementing class stores the player in mPlayer and requests a rebind.
   */
  public abstract void setPlayer(@Nullable Player player);

  @Nullable
  public Player getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static Videos2BrowsePlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; the deprecated overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowsePlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Videos2BrowsePlayerHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_player_header, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowsePlayerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root where it needs it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowsePlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Videos2BrowsePlayerHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_player_header, null, false, component);
  }

  @NonNull
  public static Videos2BrowsePlayerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowsePlayerHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to create; the cast narrows the result.
    return (Videos2BrowsePlayerHeaderBinding)bind(component, view, R.layout.videos2_browse_player_header);
  }
}
