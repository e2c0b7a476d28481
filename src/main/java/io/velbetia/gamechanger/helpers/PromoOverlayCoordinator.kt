/*
 * Launches at most one promo overlay activity per check, one second after a check is requested on
 * the main thread. Each schedulePromoCheck call replaces any pending check. When the check runs,
 * it reads the stored overlays and viewed IDs, opens the first eligible overlay and saves the
 * viewed set. onDestroy drops a pending check once this observer is registered.
 */
package io.velbetia.gamechanger.helpers

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.velbetia.gamechanger.models.PromoOverlay
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.PromoOverlayActivity

class PromoOverlayCoordinator(
    private val activity: Activity,
    private val onPromoShowingChanged: (Boolean) -> Unit
) : DefaultLifecycleObserver {

    companion object {
        const val PROMO_OVERLAY_REQUEST_CODE = 1001
        private const val PROMO_CHECK_DELAY = 1000L
        private const val TAG = "PromoCoordinator"
    }

    private val handler = Handler(Looper.getMainLooper())
    private var checkTask: Runnable? = null

    /**
     * Both flags are captured when the check is scheduled; they are not read again when it runs
     * one second later.
     */
    fun schedulePromoCheck(permissionsInProgress: Boolean, currentlyShowing: Boolean) {
        checkTask?.let { handler.removeCallbacks(it) }

        checkTask = Runnable {
            if (permissionsInProgress || currentlyShowing) return@Runnable
            val storageUtil = StorageUtil.getInstance(activity.applicationContext)
            val viewedPromoIDs =
                storageUtil.getViewedPromoIDs()?.toMutableSet() ?: mutableSetOf()

            // Picks the first stored overlay, in stored order, whose ID is unseen and whose date
            // window passes, so later eligible ones wait for another check.
            storageUtil.getPromoOverlays()
                ?.firstOrNull { po ->
                    po.promoID !in viewedPromoIDs && DateUtil.isBetweenDates(po.startDateTime, po.endDateTime, 0)
                }
                ?.let { po ->
                    showPromoOverlay(po)
                    viewedPromoIDs.add(po.promoID)
                }

            // Written back even when nothing was shown.
            storageUtil.saveViewedPromoIDs(viewedPromoIDs)
        }

        handler.postDelayed(checkTask!!, PROMO_CHECK_DELAY)
    }

    private fun showPromoOverlay(po: PromoOverlay) {
        Log.d(TAG, "SHOWING PROMO - ${po.title}")
        val intent = Intent(activity, PromoOverlayActivity::class.java)
        intent.putExtra("PROMO_OVERLAY", po)
        onPromoShowingChanged(true)
        activity.startActivityForResult(intent, PROMO_OVERLAY_REQUEST_CODE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        checkTask?.let { handler.removeCallbacks(it) }
        super.onDestroy(owner)
    }
}
