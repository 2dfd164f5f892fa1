/*
 * A generic callback that receives either a typed success result or an exception.
 */
package com.sydedex.optless;

public interface ApiCallback<T> {
    void onSuccess(T success);
    void onError(Exception exception);
}
