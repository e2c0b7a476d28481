package io.velbetia.gamechanger

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertTrue

/** The shown views of [type] under [v], in layout order. */
fun <T : View> shown(v: View, type: Class<T>, out: MutableList<T> = mutableListOf()): MutableList<T> {
    if (type.isInstance(v) && v.isShown) out.add(type.cast(v)!!)
    if (v is ViewGroup) for (i in 0 until v.childCount) shown(v.getChildAt(i), type, out)
    return out
}

/** The texts of the shown TextViews under [root] that take room on screen: they and every view holding them are more than 0 px wide and high. */
fun drawnTexts(root: View): List<String> = shown(root, TextView::class.java).filter { tv ->
    generateSequence<View>(tv) { it.parent as? View }.all { it.width > 0 && it.height > 0 }
}.map { it.text.toString().trim() }.filter { it.isNotEmpty() }

/** Taps the shown view under [root] that holds this text, as a finger on it does. */
fun tap(root: View, text: String) {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var v: View? = find(root)
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}

fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

/** Drags a finger 300 px up from the foot of the screen and lifts it at rest, as a reader scrolls without a fling. */
fun AppHost.swipeUp(activity: Activity) {
    val root = activity.window.decorView
    val t = SystemClock.uptimeMillis()
    fun send(action: Int, y: Float, at: Long) = MotionEvent.obtain(t, at, action, 160f, y, 0).let { root.dispatchTouchEvent(it); it.recycle() }
    send(MotionEvent.ACTION_DOWN, 450f, t)
    for (i in 1..10) send(MotionEvent.ACTION_MOVE, 450f - 30 * i, t + i * 10L)
    send(MotionEvent.ACTION_MOVE, 150f, t + 300L)
    send(MotionEvent.ACTION_UP, 150f, t + 300L)
    runUntil(Duration.ofSeconds(1)) { false }
}

/** The laid-out rows of the first shown list under [root] whose adapter is of [type]; none if no such list shows. */
fun shownRows(root: View, type: Class<*>): List<View> =
    shown(root, RecyclerView::class.java).firstOrNull { type.isInstance(it.adapter) }
        ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

/** Starts a plain FragmentActivity from [from] with [fragment] as its content, as a screen of the app hosts it. */
fun AppHost.showFragment(from: Activity, fragment: Fragment): FragmentActivity {
    val screen = start(Intent(from, FragmentActivity::class.java)) as FragmentActivity
    screen.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    return screen
}

/**
 * Checks that each view is shown, laid out (more than 0 px wide and high), wholly inside its window, and
 * overlaps none of the others, as a user reading or tapping them needs.
 */
fun assertOnScreenApart(vararg views: View) {
    fun name(v: View) = if (v.id != View.NO_ID && v.id ushr 24 != 0) v.resources.getResourceEntryName(v.id) else v.toString() // generated ids name no resource
    val boxes = views.map { v ->
        assertTrue("${name(v)} is not shown", v.isShown && v.width > 0 && v.height > 0)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val box = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
        val window = v.rootView
        assertTrue("${name(v)} at $box lies outside the window", Rect(0, 0, window.width, window.height).contains(box))
        v to box
    }
    for ((i, a) in boxes.withIndex()) for (b in boxes.drop(i + 1)) {
        assertTrue("${name(a.first)} ${a.second} overlaps ${name(b.first)} ${b.second}", !Rect.intersects(a.second, b.second))
    }
}
