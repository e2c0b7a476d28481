/*
 * Binds the melmetix_timeline_view layout: a ConstraintLayout root with a loading ProgressBar, an
 * AppCompatImageView, the timeline RecyclerView and a CardView. bind looks up the four children in
 * a fixed order and fails on the first one missing. The root is exposed twice, through getRoot and
 * as timelineView. The inflate overloads always inflate detached, add the root to the parent if
 * asked, then bind.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class MelmetixTimelineViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loadingSpinnerTimeline;

    @NonNull
    public final AppCompatImageView timelineItemView;

    @NonNull
    public final RecyclerView timelineRv;

    @NonNull
    public final CardView timelineSnapLive;

    /**
     * Not looked up: set from the cast root, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout timelineView;

    private MelmetixTimelineViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar loadingSpinnerTimeline,
            @NonNull AppCompatImageView timelineItemView, @NonNull RecyclerView timelineRv,
            @NonNull CardView timelineSnapLive, @NonNull ConstraintLayout timelineView) {
        this.rootView = rootView;
        this.loadingSpinnerTimeline = loadingSpinnerTimeline;
        this.timelineItemView = timelineItemView;
        this.timelineRv = timelineRv;
        this.timelineSnapLive = timelineSnapLive;
        this.timelineView = timelineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MelmetixTimelineViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelmetixTimelineViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root; the parent only shapes
        // its LayoutParams, and attaching is done below.
        View root = inflater.inflate(R.layout.melmetix_timeline_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MelmetixTimelineViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of checks decides the reported ID: loadingSpinnerTimeline,
            // timeline_item_view, timeline_rv, timeline_snap_live. Example: with timeline_rv and
            // timeline_snap_live both absent, the first two succeed and the message names
            // timeline_rv.
            id = R.id.loadingSpinnerTimeline;
            ProgressBar loadingSpinnerTimeline = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinnerTimeline == null) {
                break missingId;
            }

            id = R.id.timeline_item_view;
            // The assignment casts the found view, so a view with this ID that is not an
            // AppCompatImageView throws ClassCastException instead of the missing-ID message.
            AppCompatImageView timelineItemView = ViewBindings.findChildViewById(rootView, id);
            if (timelineItemView == null) {
                break missingId;
            }

            id = R.id.timeline_rv;
            RecyclerView timelineRv = ViewBindings.findChildViewById(rootView, id);
            if (timelineRv == null) {
                break missingId;
            }

            id = R.id.timeline_snap_live;
            CardView timelineSnapLive = ViewBindings.findChildViewById(rootView, id);
            if (timelineSnapLive == null) {
                break missingId;
            }

            // The cast comes last, after all four lookups succeed, so a wrong root type is
            // reported only when every child exists.
            ConstraintLayout timelineView = (ConstraintLayout) rootView;

            return new MelmetixTimelineViewBinding((ConstraintLayout) rootView,
                    loadingSpinnerTimeline, timelineItemView, timelineRv, timelineSnapLive,
                    timelineView);
        }
        // id holds the ID assigned just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
