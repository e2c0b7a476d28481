/*
 * Checks a number prediction widget's option theme by having each styling part it holds validate
 * itself, and hands back the first error message found. The nine parts declared here cover the
 * option, the input field in five states, two submit button states and a confirmation. They are
 * checked alongside the body, dismiss, footer, header and title parts inherited from
 * WidgetBaseThemeComponent.
 */
package com.melmetix.engagementsdk.widget

/**
 * Each part defaults to null, meaning unset, and an unset part is never checked.
 */
data class NumberPredictionOptionsTheme(
    val option : ViewStyleProps? = null,
    val optionInputFieldEnabled : ViewStyleProps? = null,
    val optionInputFieldDisabled : ViewStyleProps? = null,
    val optionInputFieldPlaceholder : ViewStyleProps? = null,
    val optionInputFieldCorrect : ViewStyleProps? = null,
    val optionInputFieldIncorrect : ViewStyleProps? = null,
    val submitButtonEnabled : ViewStyleProps? = null,
    val submitButtonDisabled : ViewStyleProps? = null,
    val confirmation : ViewStyleProps? = null
)  : WidgetBaseThemeComponent() {
    /**
     * Checks the inherited body, dismiss, footer and header first, then the parts declared here in
     * constructor order, with title last. The first non-null message ends the walk.
     */
    override fun validate(): String? {
        this.body?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.dismiss?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.footer?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.header?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.option?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.optionInputFieldEnabled?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.optionInputFieldDisabled?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.optionInputFieldPlaceholder?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.optionInputFieldCorrect?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.optionInputFieldIncorrect?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.submitButtonEnabled?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.submitButtonDisabled?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.confirmation?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        // Because title is checked last, a bad title is reported only when every other set part
        // passes.
        this.title?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        // Null means no set part reported an error.
        return null
    }
}
