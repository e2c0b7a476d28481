/*
 * Refreshes the auth token on the main thread while its lifecycle owner is started. onStart posts
 * refreshTask, which refreshes at once and then reposts itself every REFRESH_INTERVAL. onStop
 * removes the pending post, which ends the cycle. The other lifecycle callbacks only call super.
 */
package io.velbetia.gamechanger.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.velbetia.gamechanger.auth.LoginManager

class AuthTokenRefreshManager(private val context: Context) : DefaultLifecycleObserver {

  private val handler = Handler(Looper.getMainLooper())

  companion object {
    private const val REFRESH_INTERVAL = 1200000L // 20 minutes in milliseconds
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    handler.removeCallbacks(refreshTask)
  }

  override fun onStart(owner: LifecycleOwner) {
    // Each start refreshes immediately rather than waiting a full interval.
    handler.post(refreshTask)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  /**
   * Reposts itself only after refreshToken returns, on the main looper.
   */
  private val refreshTask = object : Runnable {
    override fun run() {
      LoginManager.getAuthMethod(context).refreshToken()
      handler.postDelayed(this, REFRESH_INTERVAL)
    }
  }

}
