package io.velbetia.gamechanger.models.match_centre;

import java.io.Serializable;

/** One penalty-shootout kick of a team in a fixture (TeamDatum); no member is read yet. */
public class Penalty implements Serializable {
}
