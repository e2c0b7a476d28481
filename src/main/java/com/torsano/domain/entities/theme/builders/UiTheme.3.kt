package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme() {

    @Serializable
    class Theme() {

        /**
         * TextCaseTheme must itself be serializable, or this class will not compile.
         */
        @Serializable
        data class ButtonsTheme(
            val backgroundColor: Int,
            val textColor: Int,
            val textCase: TextCaseTheme,
            val cornerRadius: Int
        )
    }
}
