/*
 * Read-only Gson model of a category page's metadata: schema, hero mode, page title, hero image
 * references and meta description. Each field is filled from the JSON key named in its annotation.
 * A key missing from the JSON leaves its field null.
 */
package io.velbetia.gamechanger.videos2.models;

import com.google.gson.annotations.SerializedName;

public class CategoryData {

    @SerializedName("schema")
    private String schema;

    @SerializedName("heroMode")
    private String heroMode;

    @SerializedName("pageTitle")
    private String pageTitle;

    @SerializedName("heroImageMediaLibraryID")
    private String heroImageMediaLibraryID;

    @SerializedName("heroImageKey")
    private String heroImageKey;

    @SerializedName("metaDescription")
    private String metaDescription;

    public String getSchema() {
        return schema;
    }

    public String getHeroMode() {
        return heroMode;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getHeroImageMediaLibraryID() {
        return heroImageMediaLibraryID;
    }

    public String getHeroImageKey() {
        return heroImageKey;
    }

    public String getMetaDescription() {
        return metaDescription;
    }
}
