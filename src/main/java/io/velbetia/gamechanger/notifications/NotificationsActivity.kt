/*
 * Shows the notification topic categories in a vertical list. Tapping a category's match events
 * opens a separate screen, and vendor toggles are passed to the CRM provider. onCreate sets things
 * up in order: inflate the layout, lock the orientation, attach the adapter (only when categories
 * exist) and register back handling. A hidden gesture on the app bar counts rapid taps on a
 * background thread. After enough taps it fetches the FCM token and copies it to the clipboard.
 */
package io.velbetia.gamechanger.notifications

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.databinding.ActivityCustomNotificationsBinding
import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import java.io.Serializable

class NotificationsActivity : BaseActivity(), TopicCategoryAdapter.TopicCategoryListener {

    private lateinit var binding: ActivityCustomNotificationsBinding

    private lateinit var mContext: Context
    private var mAdapter: TopicCategoryAdapter? = null
    private var hasCustomBackground: Boolean = false
    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    companion object {
        private const val TAG = "CustomNotifications"
    }

    override fun setBottomPaddingView(bottomPaddingView: View?) {
        this.bottomPaddingView = bottomPaddingView
    }

    /**
     * Reads the lateinit binding, so calling this before onCreate inflates the layout throws.
     */
    override fun getBottomPaddingView(): View = binding.root

    override fun setTopPaddingView(topPaddingView: View?) {
        this.topPaddingView = topPaddingView
    }

    override fun getTopPaddingView(): View = binding.toolbarViews

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyEdgeToEdgeInsets()
        binding = ActivityCustomNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The application context, not the activity, backs the layout manager, adapter, clipboard
        // and toast.
        mContext = GamechangerApplication.appContext

        setStatusBar()

        // Force portrait layout unless this is a tablet that allows landscape
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val isLandscapeAllowed = resources.getBoolean(R.bool.landscape_allowed)

        // Only a tablet whose config also allows landscape keeps free rotation; a phone with
        // landscape_allowed true is still locked to portrait.
        if (!isTablet || !isLandscapeAllowed) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        setCustomBackgroundImage()

        mLinearLayoutManager = LinearLayoutManager(mContext)
        binding.notificationTopicCategoriesRecycler.layoutManager = mLinearLayoutManager

        val notificationTopicCategories = NotificationsManager.instance.getNotificationTopicCategories()

        // When the manager returns null, no adapter is set and the list stays empty.
        if (notificationTopicCategories != null) {
            // listener implementation is this
            var style = 1
            // Adapter style is 1 by default and 2 when hasCustomBackground is true.
            if (hasCustomBackground) {
                style = 2
            }

            mAdapter = TopicCategoryAdapter(
                mContext,
                notificationTopicCategories,
                this,
                style
            )

            binding.notificationTopicCategoriesRecycler.adapter = mAdapter
        }

        val appBar = binding.appBar

        // The first tap starts a ClickHandler thread with count 1; each later tap while that
        // handler is alive adds one and restarts its 500 ms wait.
        appBar.setOnClickListener {
            if (handler == null) {
                handler = ClickHandler()
                Thread(handler).start()
            } else {
                handler!!.recordNewClick()
            }
        }

        // Finishes with a slide-out-to-the-right animation, the reverse of the transition used
        // when opening match events.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@NotificationsActivity.finish()
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }
        })
    }

    private fun setCustomBackgroundImage() {
        val resId = applicationContext.resources.getIdentifier("notifications_background_image", "mipmap", applicationContext.packageName)
    }

    override fun onMatchEventsClicked(category: NotificationTopicCategory) {
        val targetIntent = Intent(this, CustomMatchEventsNotifications::class.java)
        // The cast throws ClassCastException if the category does not implement Serializable.
        targetIntent.putExtra(
            "NOTIFICATION_CATEGORY", category as Serializable
        )
        startActivity(targetIntent)
        overridePendingTransition(
            R.anim.enter_from_right, R.anim.exit_to_left
        )
    }

    override fun onVendorAction(category: NotificationTopicCategory, checked: Boolean) {
        Log.d(TAG, "onVendorAction")
        // Only the "emarsys" vendor triggers an action; any other vendor is just logged.
        if (category.vendor == "emarsys") {
            Log.d(TAG, "ACTION_EMARSYS")

            CrmManager.getCrmProvider(mContext).enableNotifications(application, checked)

        }
    }

    /**
     * Runs the superclass handling, then finishes with the same slide-out animation as the
     * dispatcher callback.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    private var handler : ClickHandler? = null
    /**
     * Ten taps, each within 500 ms of the previous one, give count 10 and copy the token; a longer
     * gap ends the run, and the next tap starts a fresh handler from 1.
     */
    inner class ClickHandler : Runnable {

        private var count = 1
        private val targetCount: Int = 10
        private var lastSubmitTime: Long = System.currentTimeMillis()
        private val WAIT_DELAY: Long = 500

        fun recordNewClick() {
            this.count = count + 1
            this.lastSubmitTime = System.currentTimeMillis()
        }

        override fun run() {
            // Busy-waits, yielding, until 500 ms pass with no new tap; each recordNewClick moves
            // this deadline forward.
            while (System.currentTimeMillis() - lastSubmitTime <= WAIT_DELAY)
                Thread.yield() // to not distract CPU

            runOnUiThread {
                Log.d(TAG, "Count: $count")
                if (count >= targetCount) {
                    copyFcmToClipboard()
                }

                // Clears the field only if it still points to this handler, so a newer handler
                // started meanwhile is not dropped.
                if (handler === this@ClickHandler) {
                    handler = null
                }
            }
        }
    }

    private fun copyFcmToClipboard() {
        // The token arrives asynchronously; on failure only a warning is logged and nothing is
        // copied or shown.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result

                copyToClipboard("FCM Token", token)

            })
    }

    private fun copyToClipboard(tag: String, text: String?) {
        Log.d(TAG, "copyToClipboard: ")
        val clipboard = mContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // tag becomes the clip's label, and text may be null.
        val clip = ClipData.newPlainText(tag, text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(mContext, "Copied To Clipboard", Toast.LENGTH_SHORT).show()
    }
}
