package com.mux.stats.sdk.core.model;

/**
 * Stand-in for the Mux Data model of the same name (not served by the registry); values are kept
 * but sent nowhere.
 */
public class CustomerViewData {
    private String viewSessionId;

    public String getViewSessionId() {
        return viewSessionId;
    }

    public void setViewSessionId(String viewSessionId) {
        this.viewSessionId = viewSessionId;
    }

}
