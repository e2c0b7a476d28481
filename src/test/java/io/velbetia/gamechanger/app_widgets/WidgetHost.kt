package io.velbetia.gamechanger.app_widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import host.AppHost
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Places a widget of [receiver] on the home screen, as the launcher and the system do: binds an id to it and
 * sends the receiver its first update. Returns the id.
 */
fun placeWidget(receiver: Class<out BroadcastReceiver>): Int {
    val app = RuntimeEnvironment.getApplication()
    // Robolectric keeps WorkManager's instance (and the application it holds) from an earlier test; a device
    // starts each process with its own.
    if (WorkManagerImpl.getInstance(app).applicationContext !== app) {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(app, Configuration.Builder().build())
    }
    val widgets = shadowOf(AppWidgetManager.getInstance(app))
    // Each update applied to a view in an AppWidgetHostView, as the home screen applies it: Robolectric reapplies
    // an update of the same layout to its detached view, where RemoteViews refuses a list's items ("setRemoteAdapter
    // can only be used for AppWidgets") and the list keeps the rows of the update before.
    widgets.setAlwaysRecreateViewsDuringUpdate(true)
    widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) })
    widgets.bindAppWidgetId(1, ComponentName(app, receiver))
    // Delivered to that receiver alone, as the system does (Robolectric hands an explicit broadcast to every
    // receiver whose filter takes the action).
    receiver.getDeclaredConstructor().newInstance().apply {
        setPendingResult(BroadcastReceiver.PendingResult(0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0))
        onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, receiver))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
    }
    return 1
}

/**
 * Runs the main looper, its clock moving on with real time (Glance's frame clock waits on it), until [done]
 * holds; fails after [timeoutMillis].
 */
fun waitFor(timeoutMillis: Long = 60_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "not reached within $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The texts the widget [id] shows, each row of its lists as the list's adapter makes it. */
fun widgetTexts(id: Int): List<String> =
    shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id)?.let(::widgetTexts).orEmpty()

/** The texts [view] shows, each row of its lists as the list's adapter makes it. */
fun widgetTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is AdapterView<*> -> (0 until (view.adapter?.count ?: 0)).flatMap { widgetTexts(view.adapter.getView(it, null, view)) }
    is ViewGroup -> (0 until view.childCount).flatMap { widgetTexts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

/** Taps the widget's view that shows [text] or is described by it, as a finger on the home screen does. */
fun tap(root: View, text: String) {
    var view = find(root) { (it as? TextView)?.text?.toString() == text || it.contentDescription == text }
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    checkNotNull(view) { "nothing to tap at \"$text\"" }.performClick()
}

/** Taps row [index] of the widget's list, as a finger on the home screen does (the list laid out at a phone's size). */
fun tapRow(root: View, index: Int) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 2000)
    val list = find(root) { it is AdapterView<*> } as AdapterView<*>
    val row = checkNotNull(list.getChildAt(index - list.firstVisiblePosition)) { "row $index not shown" }
    val target = find(row) { it.hasOnClickListeners() }
    if (target != null) target.performClick() else list.performItemClick(row, index, list.adapter.getItemId(index))
}

/** Lets a tap's trampolines (Glance's activity and broadcast) run until the app starts [target]. */
fun startedActivity(target: Class<*>): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var started: Intent? = null
    waitFor {
        app.nextStartedActivity?.let { if (it.component?.className == target.name) started = it else AppHost().start(it) }
        started != null
    }
    return started!!
}

/** Runs of [worker] that WorkManager knows of (queued, running or done). */
fun workRuns(worker: Class<*>): Int =
    WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(worker.name).get().size


/**
 * Fills the list of the widget's view [root] from [service], as the home screen does with the list of a
 * RemoteViews widget: it binds the service with [intent] and shows the rows of its factory in the list.
 */
fun bindList(root: View, service: Class<out RemoteViewsService>, intent: Intent = Intent()) {
    val app = RuntimeEnvironment.getApplication()
    val rows = Robolectric.setupService(service).onGetViewFactory(intent).apply { onCreate(); onDataSetChanged() }
    (find(root) { it is ListView } as ListView).adapter = object : BaseAdapter() {
        override fun getCount() = rows.count
        override fun getItem(position: Int) = position
        override fun getItemId(position: Int) = rows.getItemId(position)
        // Marked as a row of a collection, as the home screen's list adapter marks each (a row's tap then goes
        // through the list's PendingIntent template)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = rows.getViewAt(position)
            .also { RemoteViews::class.java.getMethod("addFlags", Int::class.java).invoke(it, RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)) }
            .apply(app, parent)
    }
}
