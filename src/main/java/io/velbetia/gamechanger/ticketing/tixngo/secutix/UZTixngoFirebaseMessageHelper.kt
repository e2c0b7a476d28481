/*
 * initialise accepts an activity and returns without doing anything, as its body is empty.
 */
package io.velbetia.gamechanger.ticketing.tixngo.secutix

import android.app.Activity

object UZTixngoFirebaseMessageHelper {

    fun initialise(activity: Activity) {}

}
