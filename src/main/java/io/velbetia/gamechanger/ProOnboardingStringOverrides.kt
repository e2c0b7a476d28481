package io.velbetia.gamechanger

/**
 * Texts not named here keep the ProOnboardingStrings defaults. Reading appContext
 * requires the application to be created first.
 */
val proOnboardingStringOverrides = with(GamechangerApplication.appContext.resources) {
    ProOnboardingStrings(
        this, "https://www.clubsite.example/more/policies/privacy-policy/", "Riverside",
        create_an_account = "Create An Account",
        privacy_notice_title = "Personalise your Riverside experience.", i_understand = "CONTINUE"
    )
}
