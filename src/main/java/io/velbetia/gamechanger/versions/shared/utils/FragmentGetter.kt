/*
 * Supplies the screens used for navigation. Each fragment property builds a new instance every
 * time it is read, so no two reads share a fragment object. The news ID property returns a
 * resource ID rather than a fragment.
 */
package io.velbetia.gamechanger.versions.shared.utils

import androidx.fragment.app.Fragment

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesFragment
import io.velbetia.gamechanger.versions.gamechanger.matches.tables.TablesFragment
import io.velbetia.gamechanger.versions.gamechanger.news.NewsTabsFragment
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadFragment

object FragmentGetter {
    val fixturesFragment: Fragment
        get() = FixturesFragment()
    val tableFragment: Fragment
        get() = TablesFragment()
    val squadFragment: Fragment
        get() = SquadFragment()
    val newsTvTabsFragment: Fragment
        get() = NewsTabsFragment()
    val newsTvFragmentID: Int
        get() = R.id.navigation_news
}
