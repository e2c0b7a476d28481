package io.velbetia.gamechanger

/** An SDK set up once when the application is created (GamechangerApplication.onCreate). */
interface InitialisableSdk {
    fun onInitSdkInAppOnCreate(application: GamechangerApplication)
}
