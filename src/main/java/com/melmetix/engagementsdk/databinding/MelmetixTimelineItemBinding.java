/*
 * Binds one melmetix_timeline_item row: a LinearLayout root holding a WidgetView. bind demands
 * only the WidgetView child and exposes the root both through getRoot and as timelineItem. The
 * inflate overloads inflate detached, attach to the parent if asked, then bind.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;
import com.melmetix.engagementsdk.widget.view.WidgetView;

public final class MelmetixTimelineItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout timelineItem;

    /**
     * Typed as WidgetView, and the assignment in bind casts the looked-up view, so a view with the
     * widget_view ID of another class fails with ClassCastException.
     */
    @NonNull
    public final WidgetView widgetView;

    private MelmetixTimelineItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout timelineItem, @NonNull WidgetView widgetView) {
        this.rootView = rootView;
        this.timelineItem = timelineItem;
        this.widgetView = widgetView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MelmetixTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelmetixTimelineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is the row itself; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.melmetix_timeline_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MelmetixTimelineItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before id is set, so a non-LinearLayout root throws
            // ClassCastException, not the missing-ID error.
            LinearLayout timelineItem = (LinearLayout) rootView;

            id = R.id.widget_view;
            WidgetView widgetView = ViewBindings.findChildViewById(rootView, id);
            if (widgetView == null) {
                break missingId;
            }

            return new MelmetixTimelineItemBinding((LinearLayout) rootView, timelineItem, widgetView);
        }
        // Only widget_view can be missing, so it is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
