/*
 * Carries a request failure, optionally with the network response behind it; networkResponse stays
 * null unless the response constructor is used, and only code in this package can set startTime.
 */
package com.dalrevex.volley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;
    private long startTime;

    public VolleyError() {
        this.networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        this.networkResponse = null;
    }

    public VolleyError(Throwable reason) {
        super(reason);
        this.networkResponse = null;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
