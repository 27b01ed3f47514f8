// Stand-in for the app's common library: sends a request to the order server.
package com.ejiupi2.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ejiupi2.common.callback.BaseModelCallback;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.landingtech.tools.okhttp.request.RequestCall;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * POSTs a request body as JSON and answers the callback on the main thread.
 */
public class ApiUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /**
     * Sends body to url. The callback gets before(request), then success with the answer read
     * into its type, or failed(code, e, rsBase) (1 no connection: nothing is sent; 2 the answer
     * has no data; 3 network error, or the server refused, with its desc in rsBase; 4 the request
     * or answer could not be made or read), then after(). A cancelled call answers nothing more.
     */
    public static RequestCall post(Context context, String url, Object body, final BaseModelCallback callback) {
        final Type type = callback.getResultType();
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = new Request.Builder().url(url)
                    .post(RequestBody.create(JSON, GSON.toJson(body))).build();
        } catch (IllegalArgumentException e) {
            answer(main, null, callback, null, 0, null, null);
            answer(main, null, callback, null, 4, e, null);
            return new RequestCall(null);
        }
        final Call call = CLIENT.newCall(request);
        answer(main, call, callback, request, 0, null, null);
        if (!isConnected(context)) {
            answer(main, call, callback, null, 1, null, null);
            return new RequestCall(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                answer(main, call, callback, null, 3, e, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                String text;
                try {
                    ResponseBody responseBody = response.body();
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    answer(main, call, callback, null, 3, e, null);
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    answer(main, call, callback, null, 3, new IOException("HTTP " + response.code()), null);
                    return;
                }
                if (text.trim().isEmpty()) {
                    answer(main, call, callback, null, 2, null, null);
                    return;
                }
                RSBase result;
                JsonObject json;
                try {
                    JsonElement tree = JsonParser.parseString(text);
                    json = tree.getAsJsonObject();
                    result = (RSBase) GSON.fromJson(tree, type);
                } catch (RuntimeException e) {
                    answer(main, call, callback, null, 4, e, null);
                    return;
                }
                boolean hasData = json.has("data") && !json.get("data").isJsonNull();
                if (!result.success) {
                    answer(main, call, callback, null, 3, null, result);
                } else if (!hasData && TypeToken.get(type).getRawType() != RSBase.class) {
                    answer(main, call, callback, null, 2, null, result);
                } else {
                    answer(main, call, callback, null, -1, null, result);
                }
            }
        });
        return new RequestCall(call);
    }

    /**
     * Hands one step to the callback on the main thread: code 0 is before(request), -1 is
     * success(result), any other code is failed; success and failed are followed by after().
     */
    private static void answer(Handler main, final Call call, final BaseModelCallback callback, final Request request,
                               final int code, final Exception e, final RSBase result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (code == 0) {
                    callback.before(request);
                    return;
                }
                if (code == -1) {
                    callback.success(result);
                } else {
                    callback.failed(code, e, result);
                }
                callback.after();
            }
        });
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
