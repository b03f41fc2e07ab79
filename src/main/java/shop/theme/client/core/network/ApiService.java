/*
 * Static client for the shop's JSON API. Each public method builds a relative path, and get
 * appends it to the base_url string resource. get then runs the request on a new thread and posts
 * the outcome back to the main looper. A null result, from a non-200 status, an IOException or bad
 * JSON, becomes onFailure, and anything else goes to onSuccess. Callbacks therefore run on the
 * main thread, where they may touch views.
 */
package shop.theme.client.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixmera.android.digikalatheme.models.Product;
import com.ixmera.android.digikalatheme.network.networkModels.GetOtherVendorsData;
import com.ixmera.android.digikalatheme.network.networkModels.GetProductsParams;
import com.ixmera.android.digikalatheme.network.networkModels.GetProductsResponse;

import shop.theme.client.core.network.callbacks.results.GetOtherVendorsCallback;
import shop.theme.client.core.network.callbacks.results.GetProductCallback;
import shop.theme.client.core.network.callbacks.results.GetProductsCallback;
import shop.theme.client.core.network.callbacks.results.ResultCallback;

import ir.sabadland.android.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ApiService {
    /**
     * Values are appended as they are; e.g. default params give
     * products?page=1&author=&sort=NEWEST&only_in_stock=0.
     */
    public static void getProducts(Context context, GetProductsParams params, GetProductsCallback callback) {
        get(context, "products?page=" + params.getPage() + "&author=" + params.author + "&sort=" + params.sortType.name()
                + "&only_in_stock=" + params.onlyInStock, GetProductsResponse.class, callback);
    }

    /**
     * Ids are joined with commas, e.g. [12, 13] gives vendors?ids=12,13, and an empty list gives
     * vendors?ids=.
     */
    public static void getOtherVendors(Context context, List<Integer> ids, GetOtherVendorsCallback callback) {
        get(context, "vendors?ids=" + TextUtils.join(",", ids), GetOtherVendorsData.class, callback);
    }

    public static void getProduct(Context context, String id, GetProductCallback callback) {
        get(context, "products/" + id, Product.class, callback);
    }

    private static <T> void get(Context context, String path, Class<T> type, ResultCallback<T> callback) {
        String url = context.getString(R.string.base_url) + path;
        // Created on the calling thread but bound to the main looper, so results land on the UI
        // thread whichever thread called.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T answer = fetch(url, type);
            mainHandler.post(() -> {
                if (answer != null) {
                    callback.onSuccess(answer);
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }

    private static <T> T fetch(String url, Class<T> type) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any other status, e.g. 404, gives null and so onFailure.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            // try-with-resources closes the stream after Gson reads it; UTF-8 is used whatever
            // charset the response declares.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson returns null for an empty body, which also ends in onFailure.
                return new Gson().fromJson(reader, type);
            }
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
