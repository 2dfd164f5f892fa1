/*
 * Delivers a call's outcome: either the parsed object or a failure message.
 */
package obvalin.utility.apis;

/**
 * The result of a map web-service call: the object it gave, or why it failed.
 */
public interface ApiCallBack<T> {

    void onDataObtained(T object);

    void onFailure(String errorMessage);
}
