/*
 * Shows one gallery image full-size with pinch zoom and its description underneath. The image data
 * arrives as a Serializable ImageData in the arguments bundle. Glide loads its location into a
 * TouchImageView. Without arguments or image data, the inflated layout stays empty.
 */
package io.velbetia.gamechanger.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.widgets.TouchImageView;

public class GalleryFragment extends Fragment {

    // Debug tag, for logging
    private static final String TAG = "GalleryFragment";

    // Root view
    private View view;

    // Context
    private Context mContext;

    // Views
    private TouchImageView imageView;
    private AppCompatTextView titleView;

    private ImageData imageData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.gallery_item, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Get the context
        mContext = getContext();

        // Get the arguments bundle
        Bundle args = getArguments();
        if (args != null) {
            // Expects an ImageData stored under "IMAGE_DATA"; a missing key leaves imageData null,
            // and the loading block below is skipped.
            imageData = (ImageData) args.getSerializable("IMAGE_DATA");
        }

        // Setup UI components
        imageView = view.findViewById(R.id.gallery_activity_image);
        titleView = view.findViewById(R.id.gallery_activity_title);

        // Load the image
        if(imageData != null) {
            Glide.with(mContext)
                    .load(imageData.getLocation())
                    .into(imageView);

            // Lets the user zoom up to four times the fitted image size.
            imageView.setMaxZoom(4f);

            // Set the description
            titleView.setText(imageData.getDescription());
        }
    }
}
