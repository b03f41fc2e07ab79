/*
 * ApiService calls exactly one of these per request, on the main thread.
 */
package shop.theme.client.core.network.callbacks.results;

public interface ResultCallback<T> {
    void onSuccess(T answer);

    void onFailure();
}
