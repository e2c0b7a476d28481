package io.velbetia.gamechanger.videos2.streamline.models;

import java.io.Serializable;

/**
 * The "socialData" block of a Source; nothing reads its fields, it is kept only so the Source
 * stays Serializable.
 */
public class SocialData implements Serializable {
}
