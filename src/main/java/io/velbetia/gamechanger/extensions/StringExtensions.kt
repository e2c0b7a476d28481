/*
 * Helpers that test and change the letter case of strings.
 */
package io.velbetia.gamechanger.extensions

fun String.isAllCaps(): Boolean {
    val letters = toCharArray().filter { it.isLetter() }
    // A string with no letters, such as "123", gives false.
    return if (letters.isNotEmpty()) {
        letters.all { it.isUpperCase() }
    } else false
}

fun String.toTitleCase(): String {
    // Splitting on single spaces and dropping empty pieces turns "  hELLO   world" into "Hello
    // World".
    return lowercase()
        .split(" ")
        .filter { it.isNotEmpty() }
        .joinToString(" ") { element ->
            if (element.isNotEmpty()) {
                element[0].uppercase() + element.substring(1)
            } else {
                element
            }
        }
}
