/*
 * Holds typed references to one career table row and its four children: the appearances, club,
 * club crest and years views. The inflate methods build the career_row layout and pass it to bind.
 * bind finds each child under the row and fails with a NullPointerException that names the first
 * required id it does not find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class CareerRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final AppCompatTextView appearances;

  @NonNull
  public final AppCompatTextView club;

  @NonNull
  public final AppCompatImageView clubCrest;

  @NonNull
  public final AppCompatTextView years;

  private CareerRowBinding(@NonNull TableRow rootView, @NonNull AppCompatTextView appearances,
      @NonNull AppCompatTextView club, @NonNull AppCompatImageView clubCrest,
      @NonNull AppCompatTextView years) {
    this.rootView = rootView;
    this.appearances = appearances;
    this.club = club;
    this.clubCrest = clubCrest;
    this.years = years;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CareerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the row has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent with false, then adds the row by hand only when asked.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.career_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareerRowBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order appearances, club, club_crest, years, and id always holds
    // the id of the current lookup. So if club and years are both absent, the error names club.
    missingId: {
      id = R.id.appearances;
      AppCompatTextView appearances = ViewBindings.findChildViewById(rootView, id);
      if (appearances == null) {
        break missingId;
      }

      id = R.id.club;
      AppCompatTextView club = ViewBindings.findChildViewById(rootView, id);
      if (club == null) {
        break missingId;
      }

      id = R.id.club_crest;
      AppCompatImageView clubCrest = ViewBindings.findChildViewById(rootView, id);
      if (clubCrest == null) {
        break missingId;
      }

      id = R.id.years;
      AppCompatTextView years = ViewBindings.findChildViewById(rootView, id);
      if (years == null) {
        break missingId;
      }

      // The root must be a TableRow, or this cast throws ClassCastException.
      return new CareerRowBinding((TableRow) rootView, appearances, club, clubCrest, years);
    }
    // Only reached through a break, when id still names the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
