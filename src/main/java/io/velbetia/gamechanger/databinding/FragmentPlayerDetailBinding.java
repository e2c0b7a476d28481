/*
 * Gives typed access to the views of the player detail layout, so callers reach each widget
 * through a field instead of searching the view tree. Both inflate overloads build
 * R.layout.fragment_player_detail and pass its root to bind. bind looks up all twenty-one required
 * children by id, in a fixed order, and passes them to the private constructor. If any id is not
 * found, bind throws an exception naming the first missing id, so a binding object exists only
 * when every child was found. getRoot returns the LinearLayout that the fragment should display.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public final class FragmentPlayerDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which is the
   * single method the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppBarLayout bottomSheetAppbar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final MaterialCardView flagContainer;

  /**
   * An SVGImageView from the AndroidSVG library, so whatever is shown in the flag slot is set on
   * it as SVG content rather than through the usual ImageView drawable calls.
   */
  @NonNull
  public final SVGImageView flagSvg;

  @NonNull
  public final CollapsingToolbarLayout headerLayout;

  /**
   * The older androidx ViewPager, not the ViewPager2 that FragmentPlayerProfileBinding exposes;
   * each screen needs adapters of the matching kind.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCompatTextView playerDetailFirstname;

  @NonNull
  public final AppCompatImageView playerDetailImage;

  @NonNull
  public final LinearLayout playerDetailNameContainer;

  @NonNull
  public final LinearLayout playerDetailNextContainer;

  @NonNull
  public final AppCompatTextView playerDetailNextName;

  @NonNull
  public final LinearLayout playerDetailNextPreviousContainer;

  @NonNull
  public final AppCompatTextView playerDetailNumber;

  @NonNull
  public final AppCompatTextView playerDetailPrevName;

  @NonNull
  public final LinearLayout playerDetailPreviousContainer;

  @NonNull
  public final AppCompatButton playerDetailShirt;

  @NonNull
  public final AppCompatTextView playerDetailSurname;

  @NonNull
  public final AppCompatTextView playerItemPosition;

  @NonNull
  public final AppCompatTextView playerItemTag;

  /**
   * The app's own CustomTabLayout. The view found under R.id.tabs must be an instance of that
   * class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomTabLayout tabs;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has passed
   * its null check there.
   */
  private FragmentPlayerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppBarLayout bottomSheetAppbar,
      @NonNull RelativeLayout content, @NonNull MaterialCardView flagContainer,
      @NonNull SVGImageView flagSvg, @NonNull CollapsingToolbarLayout headerLayout,
      @NonNull ViewPager pager, @NonNull AppCompatTextView playerDetailFirstname,
      @NonNull AppCompatImageView playerDetailImage,
      @NonNull LinearLayout playerDetailNameContainer,
      @NonNull LinearLayout playerDetailNextContainer, @NonNull AppCompatTextView playerDetailNextName,
      @NonNull LinearLayout playerDetailNextPreviousContainer,
      @NonNull AppCompatTextView playerDetailNumber,
      @NonNull AppCompatTextView playerDetailPrevName,
      @NonNull LinearLayout playerDetailPreviousContainer,
      @NonNull AppCompatButton playerDetailShirt, @NonNull AppCompatTextView playerDetailSurname,
      @NonNull AppCompatTextView playerItemPosition, @NonNull AppCompatTextView playerItemTag,
      @NonNull CustomTabLayout tabs) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomSheetAppbar = bottomSheetAppbar;
    this.content = content;
    this.flagContainer = flagContainer;
    this.flagSvg = flagSvg;
    this.headerLayout = headerLayout;
    this.pager = pager;
    this.playerDetailFirstname = playerDetailFirstname;
    this.playerDetailImage = playerDetailImage;
    this.playerDetailNameContainer = playerDetailNameContainer;
    this.playerDetailNextContainer = playerDetailNextContainer;
    this.playerDetailNextName = playerDetailNextName;
    this.playerDetailNextPreviousContainer = playerDetailNextPreviousContainer;
    this.playerDetailNumber = playerDetailNumber;
    this.playerDetailPrevName = playerDetailPrevName;
    this.playerDetailPreviousContainer = playerDetailPreviousContainer;
    this.playerDetailShirt = playerDetailShirt;
    this.playerDetailSurname = playerDetailSurname;
    this.playerItemPosition = playerItemPosition;
    this.playerItemTag = playerItemTag;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the layout's root element,
    // and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from parent, while this method decides separately whether to attach.
    View root = inflater.inflate(R.layout.fragment_player_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching. A break therefore leaves id holding the
    // first id that was not found. For example, if header_layout is absent, the five lookups
    // before it succeed and id equals R.id.header_layout when the error message is built.
    missingId: {
      id = R.id.background_image;
      // findChildViewById searches only the views below rootView and returns null when nothing
      // matches, which is the signal to break.
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_appbar;
      AppBarLayout bottomSheetAppbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAppbar == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flag_container;
      MaterialCardView flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.flag_svg;
      SVGImageView flagSvg = ViewBindings.findChildViewById(rootView, id);
      if (flagSvg == null) {
        break missingId;
      }

      id = R.id.header_layout;
      CollapsingToolbarLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.player_detail_firstname;
      AppCompatTextView playerDetailFirstname = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailFirstname == null) {
        break missingId;
      }

      id = R.id.player_detail_image;
      AppCompatImageView playerDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailImage == null) {
        break missingId;
      }

      id = R.id.player_detail_name_container;
      LinearLayout playerDetailNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailNameContainer == null) {
        break missingId;
      }

      id = R.id.player_detail_next_container;
      LinearLayout playerDetailNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailNextContainer == null) {
        break missingId;
      }

      id = R.id.player_detail_next_name;
      AppCompatTextView playerDetailNextName = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailNextName == null) {
        break missingId;
      }

      id = R.id.player_detail_next_previous_container;
      LinearLayout playerDetailNextPreviousContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailNextPreviousContainer == null) {
        break missingId;
      }

      id = R.id.player_detail_number;
      AppCompatTextView playerDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailNumber == null) {
        break missingId;
      }

      id = R.id.player_detail_prev_name;
      AppCompatTextView playerDetailPrevName = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailPrevName == null) {
        break missingId;
      }

      id = R.id.player_detail_previous_container;
      LinearLayout playerDetailPreviousContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailPreviousContainer == null) {
        break missingId;
      }

      id = R.id.player_detail_shirt;
      AppCompatButton playerDetailShirt = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailShirt == null) {
        break missingId;
      }

      id = R.id.player_detail_surname;
      AppCompatTextView playerDetailSurname = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailSurname == null) {
        break missingId;
      }

      id = R.id.player_item_position;
      AppCompatTextView playerItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerItemPosition == null) {
        break missingId;
      }

      id = R.id.player_item_tag;
      AppCompatTextView playerItemTag = ViewBindings.findChildViewById(rootView, id);
      if (playerItemTag == null) {
        break missingId;
      }

      id = R.id.tabs;
      CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded. The cast requires the layout's root
      // element to be a LinearLayout; a root of any other view type throws ClassCastException
      // here.
      return new FragmentPlayerDetailBinding((LinearLayout) rootView, backgroundImage,
          bottomSheetAppbar, content, flagContainer, flagSvg, headerLayout, pager,
          playerDetailFirstname, playerDetailImage, playerDetailNameContainer,
          playerDetailNextContainer, playerDetailNextName, playerDetailNextPreviousContainer,
          playerDetailNumber, playerDetailPrevName, playerDetailPreviousContainer,
          playerDetailShirt, playerDetailSurname, playerItemPosition, playerItemTag, tabs);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
