/*
 * Passes log calls on to android.util.Log, except that tags in a fixed list are silenced and
 * return -1 in place of the platform's result. A null tag never matches the list, so it is logged.
 */
package io.velbetia.gamechanger.helpers

object Log {

    private val silencedTags = listOf("SplashActivity", "SplashApiCalls", "StorageUtil", "TimingLogger", "CognitoAuth"
    )

    @JvmStatic
    fun w(tag: String?, message: String) = if(silencedTags.contains(tag)) -1 else android.util.Log.w(tag, message)

    @JvmStatic
    fun d(tag: String?, message: String) = if(silencedTags.contains(tag)) -1 else android.util.Log.d(tag, message)

    @JvmStatic
    fun i(tag: String?, message: String) = if(silencedTags.contains(tag)) -1 else android.util.Log.i(tag, message)

    @JvmStatic
    fun v(tag: String?, message: String) = if(silencedTags.contains(tag)) -1 else android.util.Log.v(tag, message)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String, t: Throwable? = null) =
        if(silencedTags.contains(tag))
            -1
        else
            if (t != null)
                android.util.Log.e(tag, message, t)
            else
                android.util.Log.e(tag, message)

}
