/*
 * Sets up shared window behaviour for activities: edge-to-edge drawing, a forced day theme, bar
 * appearance flags taken from resource booleans, and a ViewPump context wrapper that gives
 * inflated views the primary font. attachBaseContext runs first and wraps the context, then
 * onCreate sets up the window. Subclasses register the views that should move clear of the system
 * bars through the padding-view setters, then call applyEdgeToEdgeInsets. Each time insets are
 * dispatched, the registered views get the system-bar sizes as margins.
 */
package io.velbetia.gamechanger.versions.gamechanger.general

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.Interceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.ConfigResponse
import io.velbetia.gamechanger.models.DataWrapper
import io.velbetia.gamechanger.retrofit.PathParameterEndpointConverter
import io.velbetia.gamechanger.utils.StorageUtil

import retrofit2.Call
import retrofit2.Response

open class BaseActivity : AppCompatActivity() {

    var themeMode: String? = null
    var isDarkTheme: Boolean = false

    /**
     * Views that receive system-bar insets as margins; a null view means that edge is skipped. The
     * accessors are open, so a subclass may supply its views by overriding them.
     */
    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null
    private var rightPaddingView: View? = null
    protected open fun getTopPaddingView(): View? = topPaddingView
    protected open fun setTopPaddingView(view: View?) { topPaddingView = view }
    protected open fun getBottomPaddingView(): View? = bottomPaddingView
    protected open fun setBottomPaddingView(view: View?) { bottomPaddingView = view }
    protected open fun getRightPaddingView(): View? = rightPaddingView
    protected open fun setRightPaddingView(view: View?) { rightPaddingView = view }

    companion object {
        private const val TAG = "BaseActivity"

        /**
         * Masks uiMode with UI_MODE_NIGHT_MASK and returns true only for UI_MODE_NIGHT_YES,
         * reading the activity's current configuration.
         */
        fun isDarkMode(activity: Activity): Boolean {
            val currentNightMode =
                activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setThemeMode()

        // The resource value chooses the branch in setStatusBar, so resource qualifiers can change
        // the result per configuration.
        val mType = resources.getBoolean(R.bool.activity_status_bar_dark)
        setStatusBar(mType)
    }

    fun setStatusBar(mType: Boolean = false) {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val insetsController = WindowCompat.getInsetsController(
            window,
            window.decorView
        )

        // The status bar and navigation bar always get opposite flags. With windowLightStatusBar
        // true and mType true, the status bar's light flag is false and the navigation bar's is
        // true; with mType false, both are flipped.
        if(mType)
        {
            insetsController.isAppearanceLightStatusBars = !resources.getBoolean(R.bool.windowLightStatusBar)
            insetsController.isAppearanceLightNavigationBars = resources.getBoolean(R.bool.windowLightStatusBar)

        }else{
            insetsController.isAppearanceLightStatusBars = resources.getBoolean(R.bool.windowLightStatusBar)
            insetsController.isAppearanceLightNavigationBars = !resources.getBoolean(R.bool.windowLightStatusBar)
        }
    }

    private fun setThemeMode() {
        setNightDayMode()
    }

    private fun setNightDayMode() {
        // Day mode is set no matter what the system setting is; setDefaultNightMode applies to
        // every AppCompat activity in the process.
        Log.d(TAG, "setNightDayMode: DAY")
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
    }


    /**
     * Sends an asynchronous Retrofit request for the given property's config. On success it logs
     * the id and competition ids and saves the attributes through StorageUtil. Unsuccessful
     * responses and network failures save nothing.
     */
    private fun getPropertyConfig(propertyID: String) {

        val request: Call<DataWrapper<AttributesWrapper<ConfigResponse>>> =
            PathParameterEndpointConverter.getConfigForProperty(propertyID)
        request.enqueue(object :
            retrofit2.Callback<DataWrapper<AttributesWrapper<ConfigResponse>>> {
            override fun onResponse(
                call: Call<DataWrapper<AttributesWrapper<ConfigResponse>>>,
                response: Response<DataWrapper<AttributesWrapper<ConfigResponse>>>
            ) {
                if (response.isSuccessful) {
                    val serverResponse = response.body()?.data?.attributes
                    val id = response.body()?.data?.id
                    val competitions = serverResponse?.core?.competitionIds
                    Log.d(TAG, "id '" + id + "' appears in  competitions '" + competitions + "'")
                    // The config is saved only when the body holds attributes; the lambda's
                    // response parameter hides the outer Retrofit response.
                    serverResponse?.let { response ->
                        StorageUtil.getInstance(applicationContext).savePropertyConfig(response)
                    }
                }
            }

            override fun onFailure(
                call: Call<DataWrapper<AttributesWrapper<ConfigResponse>>>,
                e: Throwable
            ) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The font interceptor reads the primary font path from newBase, and ViewPump.init sets the
     * global instance again each time an activity attaches.
     */
    override fun attachBaseContext(newBase: Context) {
        val viewPump =
            ViewPump.builder()
                .addInterceptor((CalligraphyInterceptor(CalligraphyConfig.Builder()
                    .setDefaultFontPath(newBase.getString(R.string.primary_font))
                    .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                    .build()) as Interceptor))
                .build()

        ViewPump.init(viewPump)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    protected fun applyEdgeToEdgeInsets() {
        val mCurrentView = window.decorView

        // Uses the systemBars inset type and applies only its top, bottom and right sides; the
        // left side is not applied. The insets are returned without being consumed, so child views
        // still receive them.
        val callback = OnApplyWindowInsetsListener { _, insets ->

            val statusBars = insets.getInsets(Type.systemBars())

            setTopMarginForView(
                getTopPaddingView(),
                statusBars.top
            ) // to seperate the content from top of the screen



            setBottomMarginForView(getBottomPaddingView(), statusBars.bottom)
            setRightMarginForView(getRightPaddingView(), statusBars.right)


            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(mCurrentView, callback)

    }

    private fun setTopMarginForView(
        element: View?,
        marginValue: Int
    ) {
        if (element == null) return
        // The view's layoutParams must be MarginLayoutParams, or this cast throws. Assigning them
        // back asks the view to lay out again with the new margin.
        val params = element.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = marginValue
        element.layoutParams = params
    }

    private fun setBottomMarginForView(
        element: View?,
        bottomMarginValue: Int
    ) {
        if (element == null) return
        val params = element.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMarginValue
        element.layoutParams = params
    }

    private fun setRightMarginForView(
        element: View?,
        marginValue: Int
    ) {
        if (element == null) return
        val params = element.layoutParams as ViewGroup.MarginLayoutParams
        params.rightMargin = marginValue
        element.layoutParams = params
    }

    /**
     * Each time insets are dispatched, this sets the view's bottom padding to 0, keeps its other
     * padding, and passes the insets on unchanged.
     */
    protected fun removeUnwantedInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { v: View, windowInsets: WindowInsetsCompat ->
            v.setPadding(
                v.paddingLeft, v.paddingTop, v.paddingRight,
                0
            )
            windowInsets
        }
    }
}
