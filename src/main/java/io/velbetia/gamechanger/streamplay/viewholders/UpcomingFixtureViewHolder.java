/*
 * Fills one upcoming-fixture row from a StreamFixture: a title joined from name and description,
 * the thumbnail, a formatted start date, audio and video tags, and an availability line. bind
 * derives everything afresh on each call; the holder keeps only view references, the context and
 * the callback.
 */
package io.velbetia.gamechanger.streamplay.viewholders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.streamplay.StreamPlayAdapter;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.List;

public class UpcomingFixtureViewHolder extends RecyclerView.ViewHolder {

    private View view;
    private AppCompatImageView image;
    private AppCompatTextView title;
    private AppCompatTextView date;
    private AppCompatTextView audioTag;
    private AppCompatTextView videoTag;
    private AppCompatTextView availability;

    private Context mContext;
    private StreamPlayAdapter.ClickListener mCallback;

    public UpcomingFixtureViewHolder(Context mContext, View view, StreamPlayAdapter.ClickListener mCallback) {
        super(view);

        this.mContext = mContext;
        this.mCallback = mCallback;
        this.view = view;
        this.image = view.findViewById(R.id.stream_play_image);
        this.title = view.findViewById(R.id.stream_play_title);
        this.date = view.findViewById(R.id.stream_play_date);
        this.audioTag = view.findViewById(R.id.stream_play_audio_tag);
        this.videoTag = view.findViewById(R.id.stream_play_video_tag);
        this.availability = view.findViewById(R.id.stream_play_availability);
    }

    public void bind(StreamFixture streamFixture) {
        String fixtureTitle = streamFixture.getName();
        // A null description throws here; an empty one leaves the bare name, while name "A v B"
        // with description "Final" gives "A v B - Final".
        if (!streamFixture.getDescription().isEmpty()) {
            fixtureTitle += " - " + streamFixture.getDescription();
        }

        this.title.setText(fixtureTitle);
        Glide
                .with(mContext)
                .load(streamFixture.getThumbnail())
                .into(image);

        this.date.setText(DateUtil.formatVideoDateTime(streamFixture.getStartDate()));

        // Hide all type tag views to start with as the tag visibility depends on what media is available
        audioTag.setVisibility(View.GONE);
        videoTag.setVisibility(View.GONE);

        // Every entry counts here, live or not; these flags choose the availability text below.
        boolean hasAudio = false;
        boolean hasVideo = false;

        List<MediaDatum> upcomingDataList = streamFixture.getMediaData();
        for (MediaDatum mediaDatum : upcomingDataList) {
            // If we are dealing with a video feed
            if (mediaDatum.getMediaType().equals("video")) {
                videoTag.setVisibility(View.VISIBLE);
                hasVideo = true;
            }

            if (mediaDatum.getMediaType().equals("audio")) {
                audioTag.setVisibility(View.VISIBLE);
                hasAudio = true;
            }
        }

        String availText = null;

        // Both types together give the combined text; a single type gives its own text, so audio
        // plus video never falls through to "Live audio available".
        if (hasAudio && hasVideo) {
            availText = "Live audio and video available";
        } else if (hasAudio) {
            availText = "Live audio available";
        } else if (hasVideo) {
            availText = "Live video available";
        }

        // With no audio or video entries, the availability view is cleared.
        if (availText != null) {
            this.availability.setText(availText);
        } else {
            // Needed because holders are reused: without it, a fixture with no media would keep
            // the previous fixture's availability text.
            this.availability.setText("");
        }
    }
}
