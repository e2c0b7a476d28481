/*
 * Wraps the view tree of the onboarding_notifications_fragment layout, holding a nested
 * LinearLayout, a RecyclerView and an AppCompatButton beneath a LinearLayout root. Both inflate
 * overloads funnel into bind, which resolves the three children by ID in a fixed order and builds
 * the instance only when all are present. Only references are resolved here; the RecyclerView gets
 * no adapter or layout manager from this class.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class OnboardingNotificationsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout distinct from the root, which is also a LinearLayout; getRoot returns the
   * root, not this field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView notificationTopicCategoriesRecycler;

  @NonNull
  public final AppCompatButton onboardingNotificationsContinue;

  private OnboardingNotificationsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull RecyclerView notificationTopicCategoriesRecycler,
      @NonNull AppCompatButton onboardingNotificationsContinue) {
    this.rootView = rootView;
    this.container = container;
    this.notificationTopicCategoriesRecycler = notificationTopicCategoriesRecycler;
    this.onboardingNotificationsContinue = onboardingNotificationsContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_notifications_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingNotificationsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.notification_topic_categories_recycler;
      // A view under this ID that is not a RecyclerView throws ClassCastException on this
      // assignment instead of reaching the null check.
      RecyclerView notificationTopicCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopicCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.onboarding_notifications_continue;
      AppCompatButton onboardingNotificationsContinue = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNotificationsContinue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new OnboardingNotificationsFragmentBinding((LinearLayout) rootView, container,
          notificationTopicCategoriesRecycler, onboardingNotificationsContinue);
    }
    // If container and the recycler exist but the continue button does not, id is
    // R.id.onboarding_notifications_continue and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
