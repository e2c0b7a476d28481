/*
 * Declares a singleton object that has no members or state.
 */
package io.velbetia.gamechanger.rugbyleague.match_list.ui.match_list

object MatchListActivityPicker
