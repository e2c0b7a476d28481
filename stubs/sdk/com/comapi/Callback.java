/* Stand-in for the CRM messaging SDK (not served by the registry): the answer to an asynchronous call. */
package com.comapi;

public interface Callback<T> {
    void success(T result);

    void error(Throwable t);
}
