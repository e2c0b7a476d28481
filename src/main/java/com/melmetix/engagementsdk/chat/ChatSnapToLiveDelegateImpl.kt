/*
 * Builds the snap-to-live view for a chat view and describes where it sits in the chat view's
 * ConstraintSet. Construction inflates the view from its binding without a parent and gives it a
 * fixed width and height from dimension resources. applyConstraintsOnChatViewForSnapToLiveView
 * then writes into a set supplied by the caller. It anchors the view above the chat input and sets
 * its horizontal bias and margins, all read from resources.
 */
package com.melmetix.engagementsdk.chat

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.melmetix.engagementsdk.R
import com.melmetix.engagementsdk.databinding.ChatViewSnapToLiveBinding

class ChatSnapToLiveDelegateImpl internal constructor(context: Context, private val chatView: ChatView) :
    ChatSnapToLiveDelegate {

    /**
     * Inflated with a null root and no attach, so the view has no parent here and any layout
     * params from its XML root are dropped.
     */
    private val chatViewSnapToLiveBinding: ChatViewSnapToLiveBinding =
        ChatViewSnapToLiveBinding.inflate(LayoutInflater.from(context), null, false)

    override val snapToLiveView: View
        get() = chatViewSnapToLiveBinding.root

    init {
        // Because the inflation had no parent, the size must be given by hand here from the two
        // dimension resources.
        chatViewSnapToLiveBinding.root.layoutParams =
            ConstraintLayout.LayoutParams(
                chatView.resources.getDimensionPixelSize(R.dimen.melmetix_snap_live_width),
                chatView.resources.getDimensionPixelSize(R.dimen.melmetix_snap_live_height)
            )
    }

    /**
     * Only writes constraints into the given set; applying the set to the layout is left to the
     * caller.
     */
    override fun applyConstraintsOnChatViewForSnapToLiveView(constraintSet: ConstraintSet, rootViewId: Int) {
        // Start is tied to the parent and end to chatdisplayBack's end, so the view can move
        // between them, and the horizontal bias below chooses where.
        constraintSet.connect(snapToLiveView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        // The view's bottom sits on the chat input's top, which keeps it just above the input
        // area.
        constraintSet.connect(snapToLiveView.id, ConstraintSet.BOTTOM, chatView.binding.chatInput.root.id, ConstraintSet.TOP)
        constraintSet.connect(snapToLiveView.id, ConstraintSet.END, chatView.binding.chatdisplayBack.id, ConstraintSet.END)

        // Resources.getFloat exists only from API 29, so older devices read the same dimen through
        // a TypedValue instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            constraintSet.setHorizontalBias(
                snapToLiveView.id,
                chatView.resources.getFloat(R.dimen.melmetix_snap_live_horizontal_bias)
            )
        } else {
            val outValue = TypedValue()
            // resolveRefs is true, so a referenced resource is followed to its final float value.
            chatView.resources.getValue(R.dimen.melmetix_snap_live_horizontal_bias, outValue, true)
            constraintSet.setHorizontalBias(
                snapToLiveView.id,
                outValue.float
            )
        }

        // Relative (START/END) and absolute (LEFT/RIGHT) margins are set separately, each from its
        // own dimen.
        constraintSet.setMargin(
            snapToLiveView.id,
            ConstraintSet.START,
            chatView.resources.getDimensionPixelSize(R.dimen.melmetix_snap_live_margin_start)
        )
        constraintSet.setMargin(
            snapToLiveView.id,
            ConstraintSet.LEFT,
            chatView.resources.getDimensionPixelSize(R.dimen.melmetix_snap_live_margin_left)
        )
        constraintSet.setMargin(
            snapToLiveView.id,
            ConstraintSet.END,
            chatView.resources.getDimensionPixelSize(R.dimen.melmetix_snap_live_margin_end)
        )
        constraintSet.setMargin(
            snapToLiveView.id,
            ConstraintSet.RIGHT,
            chatView.resources.getDimensionPixelSize(R.dimen.melmetix_snap_live_margin_right)
        )
        // The bottom margin is the gap between the view and the top of the chat input.
        constraintSet.setMargin(
            snapToLiveView.id,
            ConstraintSet.BOTTOM,
            chatView.resources.getDimensionPixelSize(R.dimen.melmetix_snap_live_margin_bottom)
        )
    }
}
