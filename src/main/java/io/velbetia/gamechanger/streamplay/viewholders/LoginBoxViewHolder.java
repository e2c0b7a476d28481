package io.velbetia.gamechanger.streamplay.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.streamplay.StreamPlayAdapter;

/**
 * The login box shown to a signed-out user while nothing is live: its locked button reports the
 * lock to the list's listener.
 */
public class LoginBoxViewHolder extends RecyclerView.ViewHolder {

    public LoginBoxViewHolder(Context mContext, View view, StreamPlayAdapter.ClickListener mCallback) {
        super(view);
        view.findViewById(R.id.stream_play_locked_container).setOnClickListener(v -> mCallback.StreamLocked());
    }
}
