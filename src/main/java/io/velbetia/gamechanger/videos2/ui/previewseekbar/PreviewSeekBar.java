package io.velbetia.gamechanger.videos2.ui.previewseekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A plain seek bar counterpart of PreviewTimeBar, for layouts that seek with a SeekBar.
 */
public class PreviewSeekBar extends AppCompatSeekBar {

    public PreviewSeekBar(Context context) {
        super(context);
    }

    public PreviewSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
