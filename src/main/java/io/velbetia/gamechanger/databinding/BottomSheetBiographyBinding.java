/*
 * Wraps the biography bottom sheet: a LinearLayout root with a Material Components drag handle, a
 * title, a biography text and a WebView. inflate creates the views and passes the root to bind.
 * bind finds all four children or throws a NullPointerException naming the first id it could not
 * find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import io.velbetia.gamechanger.R;

public final class BottomSheetBiographyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bottomSheetBiography;

  @NonNull
  public final AppCompatTextView bottomSheetTitle;

  @NonNull
  public final WebView bottomSheetWebView;

  /**
   * The Material drag handle view is only held here; the binding attaches no behaviour to it.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  private BottomSheetBiographyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bottomSheetBiography,
      @NonNull AppCompatTextView bottomSheetTitle, @NonNull WebView bottomSheetWebView,
      @NonNull BottomSheetDragHandleView dragHandle) {
    this.rootView = rootView;
    this.bottomSheetBiography = bottomSheetBiography;
    this.bottomSheetTitle = bottomSheetTitle;
    this.bottomSheetWebView = bottomSheetWebView;
    this.dragHandle = dragHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBiographyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBiographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The manual add below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_biography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBiographyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id an error names. For example, with both the title and the web
    // view missing, the title's id is reported, since bottomSheetTitle is checked before
    // bottomSheetWebView.
    missingId: {
      id = R.id.bottomSheetBiography;
      AppCompatTextView bottomSheetBiography = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBiography == null) {
        break missingId;
      }

      id = R.id.bottomSheetTitle;
      AppCompatTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.bottomSheetWebView;
      WebView bottomSheetWebView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWebView == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new BottomSheetBiographyBinding((LinearLayout) rootView, bottomSheetBiography,
          bottomSheetTitle, bottomSheetWebView, dragHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
