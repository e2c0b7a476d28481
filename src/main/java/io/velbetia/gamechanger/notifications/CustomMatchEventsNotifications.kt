/*
 * Shows the notification topic settings for a single category passed in the launching intent.
 * onCreate inflates the binding and locks the screen to portrait unless the device is a tablet
 * that allows landscape. It then applies an optional background, wires the back button and hands
 * the adapter a one-item list built from the intent extra. When the extra is absent, no adapter is
 * set and the list stays empty. The back button and the system back both go through onBackPressed,
 * which closes the screen with a slide animation.
 */
package io.velbetia.gamechanger.notifications

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ActivityCustomMatchEventsBinding
import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

class CustomMatchEventsNotifications : BaseActivity(), View.OnClickListener {

    companion object {
        private const val TAG = "CustomMatchEvents"
    }

    /**
     * Holds the application context rather than the activity; it is passed to both the layout
     * manager and the adapter.
     */
    private lateinit var mContext: Context
    private lateinit var backButton: ImageButton

    private var mAdapter: TopicCategoryAdapter? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    private lateinit var binding: ActivityCustomMatchEventsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomMatchEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this.applicationContext

        // The screen is locked to portrait unless both flags are true, so a tablet with
        // landscape_allowed false is still locked to portrait.
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val landscapeAllowed = resources.getBoolean(R.bool.landscape_allowed)
        if (!isTablet || !landscapeAllowed) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Custom background configuration (if available)
        setCustomBackgroundImage()

        // The !! makes a layout without toolbar_back fail here with an exception rather than
        // later.
        backButton = findViewById<ImageButton>(R.id.toolbar_back)!!
        backButton.setOnClickListener(this)

        mLinearLayoutManager = LinearLayoutManager(mContext)
        binding.notificationTopicCategoriesRecycler.layoutManager = mLinearLayoutManager

        // A missing extra yields null and skips the adapter; an extra of another type makes this
        // cast throw a ClassCastException.
        val category =
            intent.getSerializableExtra("NOTIFICATION_CATEGORY") as NotificationTopicCategory?

        category?.let {
            // The adapter takes a list, so the single category is wrapped in a one-element list.
            val notificationCategory = ArrayList<NotificationTopicCategory>()
            notificationCategory.add(it)

            mAdapter = TopicCategoryAdapter(
                mContext,
                notificationCategory,
                3
            )
            binding.notificationTopicCategoriesRecycler.adapter = mAdapter
        }
    }

    /**
     * Looks the resource up by name at run time; getIdentifier returns 0 when no mipmap of that
     * name exists, which is why the check is > 0.
     */
    private fun setCustomBackgroundImage() {
        // 1. Check if a custom background image resource exists
        val customImageId = applicationContext.resources.getIdentifier(
            "notifications_background_image", "mipmap", applicationContext.packageName
        )

        // 2. Apply the custom background if present
        if (customImageId > 0) {
            binding.backgroundImage.setBackgroundResource(customImageId)
            // Clears the toolbar's own background so the custom image shows behind it; the header
            // pattern uses ?. because the binding exposes that view as nullable.
            binding.toolbar.setBackgroundResource(0)
            binding.headerPatternContainer?.headerPattern?.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Only the back button is registered with this listener, so no other view id needs
            // handling.
            R.id.toolbar_back -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Finishing first and then overriding the transition makes the closing activity slide out
        // to the right instead of using the default animation; super is not called.
        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
