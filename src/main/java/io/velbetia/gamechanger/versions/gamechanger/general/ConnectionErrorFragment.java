/*
 * Shows a connection error screen with a retry button. A tap first checks NetworkUtil. With a
 * network available, it asks the MainActivity navigation handler to navigate again to the
 * currently selected navigation id, replacing this screen with that section. With no network, the
 * tap does nothing.
 */
package io.velbetia.gamechanger.versions.gamechanger.general;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.MainActivity;
import io.velbetia.gamechanger.MainActivityNavigation;
import io.velbetia.gamechanger.utils.NetworkUtil;

public class ConnectionErrorFragment extends BaseFragment {

    private static final String TAG = "ConnectionErrorFragment";
    private View view;
    private Context mContext;

    private Button retry;

    public ConnectionErrorFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_connection_error, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        retry = (Button) view.findViewById(R.id.connection_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the click is ignored, so the error screen stays in place until
                // a tap finds one.
                if(NetworkUtil.isNetworkAvailable(mContext)) {
                    // Assumes the host activity is MainActivity; the current selection id is
                    // passed back with null extra data so the section the user was on loads
                    // afresh.
                    MainActivityNavigation navigationHandler = ((MainActivity) getActivity()).getNavigationHandler();
                    navigationHandler.navigateSafe(navigationHandler.getCurrentSelectedNavigationId(), null);
                }
            }
        });
    }
}
