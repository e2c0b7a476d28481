/*
 * Base class for the app's fragments that need to talk to their host activity. onAttach casts the
 * attaching context to FragmentCallbackListener and stores it. loadDetailFragment and
 * onBackPressed then forward to that listener. Each forwarder silently does nothing while no
 * listener is stored.
 */
package io.velbetia.gamechanger.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    /**
     * Set in onAttach; null before attachment, and the forwarding methods check for that.
     */
    private FragmentCallbackListener mCallback;

    public interface FragmentCallbackListener {
        void onLoadDetailFragment(Fragment fragment, String tag);
        void onFragmentBackPressed();
    }

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Asks the host activity to show the given fragment under the given tag; the host decides how
     * it is placed.
     */
    public void loadDetailFragment(Fragment fragment, String tag) {
        if(mCallback != null) {
            mCallback.onLoadDetailFragment(fragment, tag);
        }
    }

    public void onBackPressed() {
        if(mCallback != null) {
            mCallback.onFragmentBackPressed();
        }
    }

    /**
     * When the fragment is attached to the activity, make sure that the activity
     * implements the FragmentCallbackListener interface
     *
     * @param context The parent activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (FragmentCallbackListener) context;
        } catch (ClassCastException e) {
            // The cast failure is rethrown with the context's string form, so the crash message
            // names the host that lacks the interface.
            throw new ClassCastException(context.toString()
                    + " must implement FragmentCallbackListener");
        }
    }
}
