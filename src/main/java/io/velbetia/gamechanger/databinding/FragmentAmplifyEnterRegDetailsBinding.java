/*
 * Binds the fragment_amplify_enter_reg_details layout. inflate builds the view tree, and bind
 * resolves ten required children by id plus the root itself. The results are then passed to the
 * private constructor, which only stores them. The three EditText fields and the continue button
 * are reached through the returned instance, whose fields are all non-null. A single missing child
 * aborts the whole bind with an exception naming that id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class FragmentAmplifyEnterRegDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout. It is the same object as amplifyLoginMain.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton accountContinueButton;

  @NonNull
  public final CoordinatorLayout amplifyLoginMain;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * editTextEmail, editTextFirstName and editTextLastName share one type, so only their ids tell
   * them apart during lookup.
   */
  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Receives arguments already checked by bind. It copies references and does no checking of its
   * own.
   */
  private FragmentAmplifyEnterRegDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton accountContinueButton, @NonNull CoordinatorLayout amplifyLoginMain,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText editTextEmail,
      @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName,
      @NonNull ImageView imageViewLogo, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull RelativeLayout toolbarContainer,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.accountContinueButton = accountContinueButton;
    this.amplifyLoginMain = amplifyLoginMain;
    this.appBarLayout = appBarLayout;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.imageViewLogo = imageViewLogo;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmplifyEnterRegDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmplifyEnterRegDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below, and only when
    // attachToParent is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_amplify_enter_reg_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmplifyEnterRegDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception below.
    int id;
    // Checks run in field order starting with account_continue_button. When several views are
    // missing, the exception names the earliest one in this order.
    missingId: {
      id = R.id.account_continue_button;
      MaterialButton accountContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (accountContinueButton == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which looks only below the root. It is
      // cast directly, and this step throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout amplifyLoginMain = (CoordinatorLayout) rootView;

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      // A view with this id but a type other than EditText makes the assignment throw
      // ClassCastException instead of yielding null.
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Declared as the androidx Toolbar, so any subclass of it in the layout, including
      // MaterialToolbar, is accepted.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two of the
      // same-typed EditTexts would still compile but would bind each field to the wrong input.
      return new FragmentAmplifyEnterRegDetailsBinding((CoordinatorLayout) rootView,
          accountContinueButton, amplifyLoginMain, appBarLayout, editTextEmail, editTextFirstName,
          editTextLastName, imageViewLogo, toolbar, toolbarBack, toolbarContainer, toolbarTitle);
    }
    // The resource name is package-qualified, for example <package>:id/editTextFirstName when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
