/*
 * executeAsyncTask joins getBaseUrl's base with the path, passes the result through encodeIllegal,
 * may show the progress dialog, then does the exchange on a new thread. The result is posted to
 * the main looper, where the dialog is dismissed and the listener gets onResponse or onCancel.
 * mListener is read only when the result arrives, so setHttpResponseListener can still change who
 * receives it.
 */
package com.server;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request to the web service off the main thread and reports the reply on the main
 * thread.
 */
public class HttpConnector {

    /**
     * onResponse comes for any HTTP status, error codes included. onCancel(true) means the
     * progress dialog was cancelled, and onCancel(false) means no status was obtained.
     */
    public interface HttpResponseListener {
        void onResponse(int reqCode, int statusCode, String json);

        void onCancel(boolean canceled);
    }

    /**
     * Characters sent as they are; every other one is percent-encoded as UTF-8.
     */
    private static final String URL_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-._~:/?[]@!$&'()*+,;=";

    private final Context mContext;
    private final Dialog mProgressDialog;
    /**
     * May stay null; replies are then dropped.
     */
    private HttpResponseListener mListener;

    public HttpConnector(Context context, HttpResponseListener listener, Dialog progressDialog) {
        mContext = context;
        mProgressDialog = progressDialog;
        if (listener != null) {
            mListener = listener;
        }
    }

    public void setHttpResponseListener(HttpResponseListener listener) {
        mListener = listener;
    }

    /**
     * The service address is the setting "service.url" when it is set, else HTTPRequest.SERVICE_URL.
     */
    public static String getBaseUrl(int urlType) {
        switch (urlType) {
            case HTTPRequest.URLTYPE_SERVICE:
                // AppStart and AppTestBase set this property to the local ServiceStub. It is read
                // on every call, so a change applies to the next request.
                return System.getProperty("service.url", HTTPRequest.SERVICE_URL);
            case HTTPRequest.URLTYPE_UPLOAD:
                return HTTPRequest.UPLOAD_URL;
            case HTTPRequest.URLTYPE_IMAGE:
                return HTTPRequest.IMAGE_URL;
            default:
                // An unknown type gives an empty base, so the path alone becomes the address.
                return "";
        }
    }

    public void executeAsyncTask(String path, final int reqCode, final String method, boolean isRunBck,
                                 final HashMap<String, String> headers, HashMap<String, String> params,
                                 int urlType, final boolean addHeader) {
        // For example a path "find?q=a b" ends up as "find?q=a%20b" after the base.
        final String address = encodeIllegal(getBaseUrl(urlType) + path);
        // A background call, a null dialog or a non-Activity context each skip the dialog.
        final boolean showsProgress = mProgressDialog != null && !isRunBck && mContext instanceof Activity;
        if (showsProgress) {
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The cancel is reported here at once. The later reply sees the dialog gone
                    // and returns, so the listener hears only one callback.
                    if (mListener != null) {
                        mListener.onCancel(true);
                    }
                }
            });
            mProgressDialog.show();
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the request fails before a status is read, which leads to
                // onCancel(false).
                int status = -1;
                String body = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    // setRequestMethod accepts only upper-case names, so "post" becomes "POST".
                    connection.setRequestMethod(method.toUpperCase());
                    // Timeouts in milliseconds: 15 s to connect, 30 s between reads.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (addHeader && headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    status = connection.getResponseCode();
                    // Codes of 400 and up are read from the error stream, which may be null; the
                    // body is then null.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? null : read(in);
                    connection.disconnect();
                } catch (IOException e) {
                    // A failure after the status was read keeps that status with a null body, so
                    // onResponse still comes.
                    e.printStackTrace();
                }
                final int statusCode = status;
                // An empty body is passed as null, so listeners check a single case.
                final String json = body == null || body.isEmpty() ? null : body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A progress dialog that is no longer showing was cancelled by the user,
                        // even when its cancel message has not been delivered yet.
                        boolean canceled = showsProgress && !mProgressDialog.isShowing();
                        // Dismisses a showing dialog even when this call did not show it.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (canceled || mListener == null) {
                            return;
                        }
                        if (statusCode < 0) {
                            mListener.onCancel(false);
                        } else {
                            mListener.onResponse(reqCode, statusCode, json);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoded as UTF-8 whatever charset the reply declares.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Percent-encodes what may not stand in a URL (spaces, non-ASCII, a lone '%'), as Android's
     * HTTP stack does; escapes already present are kept.
     */
    static String encodeIllegal(String url) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // A '%' is kept only before two hex digits. In "a b%2Fc%" the "%2F" stays and the
            // final '%' becomes "%25", giving "a%20b%2Fc%25".
            if (URL_CHARS.indexOf(c) >= 0 || (c == '%' && i + 2 < url.length()
                    && Character.digit(url.charAt(i + 1), 16) >= 0 && Character.digit(url.charAt(i + 2), 16) >= 0)) {
                out.append(c);
            } else {
                // A high surrogate is taken together with the next char, so a character outside
                // the BMP becomes its four UTF-8 bytes.
                int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
                for (byte b : url.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                    // b & 0xff makes the signed byte 0 to 255, so byte -61 prints as C3 and not
                    // FFFFFFC3.
                    out.append('%').append(String.format("%02X", b & 0xff));
                }
                // The loop's i++ then moves past every char just encoded.
                i = end - 1;
            }
        }
        return out.toString();
    }
}
