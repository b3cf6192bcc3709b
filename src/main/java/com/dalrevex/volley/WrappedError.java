/*
 * Wraps any throwable as a request error, keeping it as the cause.
 */
package com.dalrevex.volley;

public class WrappedError extends VolleyError {
    public WrappedError(Throwable wrapped) {
        super(wrapped);
    }
}
