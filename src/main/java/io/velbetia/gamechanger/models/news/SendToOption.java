package io.velbetia.gamechanger.models.news;

import java.io.Serializable;

/** One recipient a form can be sent to (FormMeta); no member is read yet. */
public class SendToOption implements Serializable {
}
