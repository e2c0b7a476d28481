package com.torsano.ui.list

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.LifecycleOwnerNotFoundException
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.search.SearchInput

/**
 * The StorytellerListView abstract class defines the interface for rendering
 * Storyteller content within your screen's view hierarchy.
 */
abstract class StorytellerListView : FrameLayout {

    /**
     * Created in a property initializer, so it exists before the init block adds it as a child.
     */
    val composeView: ComposeView = ComposeView(context)

    /**
     * Compose state read by composed content; the list starts out not scrollable.
     */
    val isScrollable: MutableState<Boolean> = mutableStateOf(false)

    var delegate: StorytellerListViewDelegate? = null

    /**
     * Written by subclasses when their search input changes, so composed content can react to it.
     */
    val searchInputState = mutableStateOf<SearchInput?>(null)

    /**
     * Forwards each event to the public delegate only while the lifecycle owner is at least
     * RESUMED. Events arriving in other states are dropped, not queued. Each check walks the
     * context chain and throws LifecycleOwnerNotFoundException if no owner is found.
     */
    val internalDelegate: StorytellerListViewDelegate = object : StorytellerListViewDelegate {
        override fun onDataLoadStarted() {
            if (isResumed()) {
                delegate?.onDataLoadStarted()
            }
        }

        override fun onDataLoadComplete(success: Boolean, error: StorytellerError?, dataCount: Int) {
            if (isResumed()) {
                delegate?.onDataLoadComplete(success, error, dataCount)
            }
        }

        override fun onTileTapped(tileType: StorytellerTileType) {
            if (isResumed()) {
                delegate?.onTileTapped(tileType)
            }
        }

        override fun onPlayerDismissed() {
            if (isResumed()) {
                delegate?.onPlayerDismissed()
            }
        }

    }

    // region Set Up

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    init {
        this.composeView.id = View.generateViewId()
        this.composeView.setLayoutParams(
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        // Disposes the composition when the view leaves the window; setViewHolderParent replaces
        // this strategy.
        this.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // Only registers the content. Subclass properties such as dataModel are not yet
        // initialized while this init runs.
        this.composeView.setContent { this.Content() }

        this.addView(composeView)
    }

    // Walks the ContextWrapper chain until a LifecycleOwner is found
    private fun getLifecycleOwner(): LifecycleOwner {
        var currentContext: Context = context
        var owner: LifecycleOwner? = null
        // The loop ends at the first context that is not a ContextWrapper, so a LifecycleOwner
        // below that point is never reached.
        while (currentContext is ContextWrapper) {
            if (currentContext is LifecycleOwner) {
                owner = currentContext
                break
            }
            currentContext = currentContext.baseContext
        }
        return owner ?: throw LifecycleOwnerNotFoundException()
    }

    @Composable
    abstract fun Content()

    /**
     * Setting the configuration property is used to instruct Storyteller on both
     * the content that should be rendered within the StorytellerListView as well
     * as the type of presentation style to use. See the related type declarations
     * in order to learn more about available options
     */
    abstract var configuration: StorytellerListConfiguration?
        get
        set

    /**
     * Coroutine scope of the lifecycle owner found in this view's context
     */
    fun getLifecycleScope(): LifecycleCoroutineScope? {
        // Never returns null; a missing LifecycleOwner throws instead.
        return getLifecycleOwner().lifecycleScope
    }

    private fun isResumed(): Boolean {
        return getLifecycleOwner().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * Requests the StorytellerListView's content again. Typically this happens automatically
     * when the configuration property is set on the view, but it can be used to retry
     * a request that has failed.
     */
    abstract fun reloadData()

    // region Convenience methods

    fun setViewHolderParent(parent: ViewGroup) {
        // Switches from disposing on detach to the Compose default strategy, and gives the inner
        // view the parent's ViewModelStoreOwner. This is for a list hosted in a view holder.
        this.composeView.setViewCompositionStrategy(ViewCompositionStrategy.Default)
        this.composeView.setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
    }

    /**
     * Sets whether the list can be scrolled.
     */
    fun setScrollable(isScrollable: Boolean) {
        this.isScrollable.value = isScrollable
    }

    // region Configuration Type

    /**
     * Configuration is a struct that holds various parameters for configuring how
     * content should be displayed within your Storyteller StorytellerListView.
     */
    sealed class StorytellerListConfiguration(
        /**
         * Optional field to customize Storyteller's appearance
         */
        open val theme: UiTheme? = null,

        /**
         * Specifies if the list should always display a dark
         * appearance, always display a light appearance, or dynamically adjust
         * its styling based on the user's dark / light mode settings
         */
        open val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,

        /**
         * Specifies the maximum number of elements that should be displayed in the list view
         */
        open val displayLimit: Int = Int.MAX_VALUE,

        /**
         * Determines the shape in which the list tiles are displayed
         */
        open val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,

        /**
         * If provided, includes custom context that should be applied to data requests.
         * All values should be non-null strings.
         */
        open val context: Map<String, String>? = null,
    )

    // endregion
}
