package com.mux.stats.sdk.core.model;

/**
 * Stand-in for the Mux Data customer data (not served by the registry): the player, video and view
 * data of one monitored view.
 */
public class CustomerData {
    private CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;
    private CustomerViewData customerViewData;

    public CustomerData() {
    }

    public CustomerData(CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData,
                        CustomerViewData customerViewData) {
        this.customerPlayerData = customerPlayerData;
        this.customerVideoData = customerVideoData;
        this.customerViewData = customerViewData;
    }

    public CustomerPlayerData getCustomerPlayerData() {
        return customerPlayerData;
    }

    public void setCustomerPlayerData(CustomerPlayerData customerPlayerData) {
        this.customerPlayerData = customerPlayerData;
    }

    public CustomerVideoData getCustomerVideoData() {
        return customerVideoData;
    }

    public void setCustomerVideoData(CustomerVideoData customerVideoData) {
        this.customerVideoData = customerVideoData;
    }

    public CustomerViewData getCustomerViewData() {
        return customerViewData;
    }

    public void setCustomerViewData(CustomerViewData customerViewData) {
        this.customerViewData = customerViewData;
    }
}
