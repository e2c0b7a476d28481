package io.velbetia.gamechanger.models.match_centre;

import java.io.Serializable;

/** One official (coach, staff) entry of a team in a fixture (TeamDatum); no member is read yet. */
public class TeamOfficial implements Serializable {
}
