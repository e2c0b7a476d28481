package io.velbetia.gamechanger.models.match_centre;

import java.io.Serializable;

/** The kit a team wears in a fixture (TeamDatum); no member is read yet. */
public class TeamKit implements Serializable {
}
