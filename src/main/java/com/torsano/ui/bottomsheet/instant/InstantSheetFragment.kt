package com.torsano.ui.bottomsheet.instant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torsano.domain.entities.OpenedReason

// region - instant sheet fragment
class InstantSheetFragment : Fragment() {
  companion object {
    /**
     * Creates a FrameLayout container for the bottom sheet fragment within the activity
     * @param activity The FragmentActivity to bind the FrameLayout to.
     * @param id The unique identifier for the FrameLayout. If `null`, a new id is generated.
     * @return A configured FrameLayout using match parent width and height using FrameLayout params.
     */
    fun createContainerLayout(
      activity: FragmentActivity,
      id: Int?,
    ) = FrameLayout(activity).apply {
      // A null id gets a freshly generated view id, so callers without a fixed id still get a
      // container that findViewById can locate.
      this.id = id ?: View.generateViewId()
      this.layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
      )
    }
  }

  /**
   * The container id Storyteller.openSheetInternal stored in the arguments; FragmentDismissAction
   * removes that container.
   */
  internal val containerId = lazy(ContainerIdArgument(this))
  /**
   * Throws IllegalArgumentException on first access if the sheet id argument was not supplied.
   */
  private val sheetIdLazy by lazy { requireNotNull(arguments?.getString("sheetId")) }
  /**
   * Same rule for the opened reason: a missing argument fails on first access, not at
   * construction.
   */
  private val openedReasonLazy by lazy {
    requireNotNull(arguments?.getSerializable("openedReason") as? OpenedReason)
  }
  private val analyticsContextLazy by lazy(AnalyticsContextArgument(this))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The container is only added for AppCompatActivity hosts, and only when no view with this id
    // exists yet, so the decor view never gets duplicate containers.
    if (activity is AppCompatActivity) {
      activity?.let { activity ->
        if (activity.findViewById<View>(containerId.value) == null) {
          val container = createContainerLayout(activity, containerId.value)
          (activity.window.decorView.rootView as ViewGroup).addView(container)
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {
    // All sheet UI is drawn by InstantSheetContent inside this ComposeView.
    setContent {
      InstantSheetContent(
        modifier = Modifier,
        sheetId = sheetIdLazy,
        openedReason = openedReasonLazy,
        analyticsContext = analyticsContextLazy,
        onDismiss = FragmentDismissAction(this@InstantSheetFragment),
      )
    }
  }
}
// endregion
