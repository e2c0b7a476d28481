package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for BlurView (the library is not served by the registry): a plain FrameLayout that
 * shows its children over the content behind it, unblurred.
 */
public class BlurView extends FrameLayout {

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        return new BlurViewFacade() {
            @Override
            public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
                return this;
            }

            @Override
            public BlurViewFacade setBlurRadius(float radius) {
                return this;
            }
        };
    }
}
