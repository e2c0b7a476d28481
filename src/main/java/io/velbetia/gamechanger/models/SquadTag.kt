package io.velbetia.gamechanger.models

import java.io.Serializable

/**
 * A squad an article is tagged with (TagsData.squadTags). The app reads none of its values; the
 * list is kept so an article round-trips through Gson and Java serialization.
 */
class SquadTag : Serializable
