package io.velbetia.gamechanger

import android.app.Application
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.helpers.DeeplinkManager
import android.content.Context
import io.velbetia.gamechanger.storyteller.StorytellerInit

open class GamechangerApplication : Application() {

    /** The current push token, read by CustomNotificationsManager.checkPushToken. */
    @JvmField
    var pushToken: String? = null

    /** The SDKs that this build provides, set up in this order when the process starts. */
    private val initialisableSdks: List<InitialisableSdk> = listOf(
        StaxyInit,
        StorytellerInit,
    )

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        DeeplinkManager.init(this)
        CrmManager.getCrmProvider(this).initialise(this)
        initialisableSdks.forEach { it.onInitSdkInAppOnCreate(this) }
    }

    companion object {
        private lateinit var instance: GamechangerApplication

        private var context: Context? = null

        val appContext: Context
            @JvmName("appContextValue") get() = context!!

        @JvmStatic
        fun getAppContext(): Context = appContext

        @JvmStatic
        fun getInstance(): GamechangerApplication = instance
    }
}
