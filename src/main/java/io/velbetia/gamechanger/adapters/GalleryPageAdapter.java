/*
 * Supplies one GalleryFragment per ImageData for a view pager. Each fragment's arguments carry its
 * image, its index and the total count. The behavior flag goes straight to FragmentPagerAdapter.
 */
package io.velbetia.gamechanger.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.velbetia.gamechanger.fragments.GalleryFragment;
import io.velbetia.gamechanger.models.news.ImageData;

import java.util.List;

public class GalleryPageAdapter extends FragmentPagerAdapter {
    List<ImageData> data;

    public GalleryPageAdapter(@NonNull FragmentManager fm, List<ImageData> data, int behavior) {
        super(fm, behavior);
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment must read these same keys. For example, the third of five images gets
        // POSITION 2 and TOTAL 5.
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_DATA", data.get(position));
        bundle.putSerializable("POSITION", position);
        bundle.putSerializable("TOTAL", getCount());

        GalleryFragment galleryFragment = new GalleryFragment();
        galleryFragment.setArguments(bundle);
        return galleryFragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

}
