package io.velbetia.gamechanger.models.match_centre;

import java.io.Serializable;

/** One event (goal, card, substitution) entry of a team in a fixture (TeamDatum); no member is read yet. */
public class TeamEvent implements Serializable {
}
