/*
 * Keeps one header view that is never added to the list and draws it over the rows after they are
 * drawn. Each frame it finds the section of the first attached row, binds the cached header for
 * that section, measures it to the list's width and draws it at the top. If the row at the
 * header's bottom edge is another section's header, the pinned header is drawn shifted up so the
 * next one seems to push it. The adapter-facing interface supplies section positions, header
 * layouts and binding.
 */
package io.velbetia.gamechanger.commons_move_me;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the topmost visible section pinned over the top of the list. When the next
 * section's header reaches it, the pinned header is pushed up out of view. The adapter tells which
 * rows are headers and binds the header view.
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface StickyHeaderInterface {
        /** Position of the header of the section itemPosition belongs to. */
        int getHeaderPositionForItem(int itemPosition);

        @LayoutRes
        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }

    /**
     * mHeaderView and mHeaderLayout cache one inflated header and the layout it came from; the
     * view is shared by all sections and rebound on every draw.
     */
    private final StickyHeaderInterface mListener;
    private View mHeaderView;
    private int mHeaderLayout;

    public StickyHeaderItemDecoration(@NonNull StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The first attached child, which in a top-to-bottom layout is the row at the top of the
        // list; an empty list draws nothing.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A row with no adapter position, such as one being removed, skips the header for this
        // frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPosition = mListener.getHeaderPositionForItem(topChildPosition);
        View currentHeader = getHeaderViewForItem(headerPosition, parent);
        // Measured every frame because the header is never attached and its bound data may change
        // its size.
        fixLayoutSize(parent, currentHeader);

        // The header is laid out at 0, so its bottom is its height: the line the next section's
        // header must reach to push it.
        int contactPoint = currentHeader.getBottom();
        View childInContact = getChildInContact(parent, contactPoint, headerPosition);

        if (childInContact != null) {
            int contactPosition = parent.getChildAdapterPosition(childInContact);
            // Only a header pushes the pinned one; ordinary rows just scroll under it.
            if (contactPosition != RecyclerView.NO_POSITION && mListener.isHeader(contactPosition)) {
                moveHeader(c, currentHeader, childInContact);
                return;
            }
        }

        drawHeader(c, currentHeader);
    }

    private View getHeaderViewForItem(int headerPosition, RecyclerView parent) {
        int layoutResId = mListener.getHeaderLayout(headerPosition);
        // Inflates again only when the section needs a different layout; otherwise the cached view
        // is rebound.
        if (mHeaderView == null || mHeaderLayout != layoutResId) {
            mHeaderView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            mHeaderLayout = layoutResId;
        }
        mListener.bindHeaderData(mHeaderView, headerPosition);
        return mHeaderView;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Drawn so its bottom meets the next header's top: with the next header at 30 px and a 50
        // px header, it is drawn at -20, with 20 px above the list's top edge.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    /** The child whose area spans contactPoint, skipping the pinned header's own row. */
    private View getChildInContact(RecyclerView parent, int contactPoint, int currentHeaderPos) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Another section's header counts as tall as the pinned one: a 40 px row under a 60 px
            // pinned header gets 20 px added to its bottom, but only when its top is greater than
            // 0. mHeaderView is already set here because onDrawOver binds it before this search.
            int heightTolerance = 0;
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && currentHeaderPos != position && mListener.isHeader(position)) {
                heightTolerance = mHeaderView.getHeight() - child.getHeight();
            }
            int childBottomPosition = child.getTop() > 0 ? child.getBottom() + heightTolerance : child.getBottom();
            // The first child spanning the contact point, in child order, wins.
            if (childBottomPosition > contactPoint && child.getTop() <= contactPoint) {
                childInContact = child;
                break;
            }
        }
        return childInContact;
    }

    /** Measures and lays out the header, which is never attached to the list. */
    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Width is the list's width less its horizontal padding and height is free, with
        // MATCH_PARENT and WRAP_CONTENT assumed when the header has no layout params.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);

        view.measure(childWidthSpec, childHeightSpec);
        // Laid out at the origin, so both draw methods place it from the canvas's top-left corner.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
