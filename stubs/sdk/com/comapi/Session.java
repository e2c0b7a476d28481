/* Stand-in for the CRM messaging SDK (not served by the registry): a started session; none can start here. */
package com.comapi;

public final class Session {
    private Session() {
    }
}
