/*
 * Turns a list of stream fixtures into RecyclerView cards, each bound from one StreamFixture. Taps
 * are forwarded to the ClickListener given at construction, together with the fixture and the
 * media entry behind the tapped button.
 */
package io.velbetia.gamechanger.versions.efc.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.velbetia.gamechanger.databinding.StreamPlayLiveFixtureBinding;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;

/**
 * One card per stream fixture: its title and image, a watch button for each video stream and a
 * listen button for each audio stream of the fixture. No session is known here, so kSession is
 * empty.
 */
public class EFC_StreamPlayAdapter extends RecyclerView.Adapter<EFC_StreamPlayAdapter.FixtureViewHolder> {

    /**
     * Implemented by the hosting screen. The adapter only forwards taps and decides nothing about
     * playback or access.
     */
    public interface ClickListener {
        void streamFixtureWatch(StreamFixture streamFixture, MediaDatum item, String kSession);
        void streamFixtureListen(StreamFixture streamFixture, MediaDatum item, String kSession);
        void streamLocked();
    }

    private final Context mContext;
    private final List<StreamFixture> mData;
    private final ClickListener mCallback;

    public EFC_StreamPlayAdapter(Context context, List<StreamFixture> data, ClickListener callback) {
        mContext = context;
        mData = data;
        mCallback = callback;
    }

    @NonNull
    @Override
    public FixtureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FixtureViewHolder(StreamPlayLiveFixtureBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FixtureViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder is only called for positions below this
        // count, so it never reads a null list.
        return mData == null ? 0 : mData.size();
    }

    class FixtureViewHolder extends RecyclerView.ViewHolder {
        private final StreamPlayLiveFixtureBinding binding;

        FixtureViewHolder(StreamPlayLiveFixtureBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every container is hidden first because holders are recycled. Without this reset, a card
         * could keep a button left over from the fixture it showed before.
         */
        void bind(StreamFixture fixture) {
            binding.streamPlayTitle.setText(fixture.getName());
            Glide.with(mContext).load(fixture.getThumbnail()).into(binding.streamPlayImage);
            binding.streamPlayWatchContainer.setVisibility(View.GONE);
            binding.streamPlayListenContainer.setVisibility(View.GONE);
            binding.streamPlayLockedContainer.setVisibility(View.GONE);
            binding.streamPlayLockedContainer.setOnClickListener(v -> mCallback.streamLocked());
            // A fixture without media keeps both buttons hidden.
            if (fixture.getMediaData() == null) return;
            // An entry whose type is "audio", in any case, shows the listen button; any other
            // type, null included, shows watch. With several entries of one kind, the last one
            // bound owns the listener: video entries A then B leave watch playing B.
            for (MediaDatum media : fixture.getMediaData()) {
                if ("audio".equalsIgnoreCase(media.getMediaType())) {
                    binding.streamPlayListenContainer.setVisibility(View.VISIBLE);
                    binding.streamPlayListenContainer.setOnClickListener(v -> mCallback.streamFixtureListen(fixture, media, ""));
                } else {
                    binding.streamPlayWatchContainer.setVisibility(View.VISIBLE);
                    binding.streamPlayWatchContainer.setOnClickListener(v -> mCallback.streamFixtureWatch(fixture, media, ""));
                }
            }
        }
    }
}
