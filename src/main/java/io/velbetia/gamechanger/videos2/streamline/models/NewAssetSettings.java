package io.velbetia.gamechanger.videos2.streamline.models;

import java.io.Serializable;

/**
 * The "newAssetSettings" block of an AssetData; nothing reads its fields, it is kept only so the
 * AssetData stays Serializable.
 */
public class NewAssetSettings implements Serializable {
}
