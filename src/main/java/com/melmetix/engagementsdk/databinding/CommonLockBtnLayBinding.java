/*
 * Wraps the common_lock_btn_lay layout, a LinearLayout holding a lock button and its label. bind
 * looks up the button, then the label, and exposes the root a second time as layLock; both inflate
 * overloads end in bind.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class CommonLockBtnLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final TextView labelLock;

  @NonNull
  public final LinearLayout layLock;

  private CommonLockBtnLayBinding(@NonNull LinearLayout rootView, @NonNull Button btnLock,
      @NonNull TextView labelLock, @NonNull LinearLayout layLock) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.labelLock = labelLock;
    this.layLock = layLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLockBtnLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLockBtnLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is this layout's root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.common_lock_btn_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLockBtnLayBinding bind(@NonNull View rootView) {
    // Records the current lookup so the exception names the first missing view: with btn_lock
    // present and label_lock absent, the break leaves id at R.id.label_lock.
    int id;
    missingId: {
      id = R.id.btn_lock;
      Button btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.label_lock;
      TextView labelLock = ViewBindings.findChildViewById(rootView, id);
      if (labelLock == null) {
        break missingId;
      }

      // layLock is the root itself, and the cast happens only after both children are found, so a
      // missing child is reported ahead of a wrong root type.
      LinearLayout layLock = (LinearLayout) rootView;

      return new CommonLockBtnLayBinding((LinearLayout) rootView, btnLock, labelLock, layLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
