/*
 * Holds per-club hooks: the match centre activity class to launch and the table fragment.
 */
package io.velbetia.gamechanger

import androidx.fragment.app.Fragment
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchCentreActivity
import io.velbetia.gamechanger.versions.shared.utils.FragmentGetter

object BespokeLogicEverton
{
    val matchCentreActivityClass : Class<*> = MatchCentreActivity::class.java

    // Read from FragmentGetter on each access; nothing is stored here.
    val tableFragment : Fragment
        get() = FragmentGetter.tableFragment
}
