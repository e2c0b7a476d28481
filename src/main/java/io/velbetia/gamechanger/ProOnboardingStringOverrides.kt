package io.velbetia.gamechanger

/**
 * The arguments are positional, so their order must match ProOnboardingStrings. Reading appContext
 * requires the application to be created first.
 */
val proOnboardingStringOverrides = with(GamechangerApplication.appContext.resources) {
    ProOnboardingStrings(
        this, "https://www.clubsite.example/more/policies/privacy-policy/", "Riverside", null, null,
        null, null,
        null, null, null,
        null,
        null, null,
        null,
        null, null, null,
        null,
        "Create An Account", null,
        null,
        null, null,
        null, "Personalise your Riverside experience.", "CONTINUE"
    )
}
