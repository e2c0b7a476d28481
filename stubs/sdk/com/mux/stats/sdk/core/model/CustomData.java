package com.mux.stats.sdk.core.model;

/**
 * Stand-in for the Mux Data model of the same name (not served by the registry); values are kept
 * but sent nowhere.
 */
public class CustomData {
    private String customData1;

    public String getCustomData1() {
        return customData1;
    }

    public void setCustomData1(String customData1) {
        this.customData1 = customData1;
    }

}
