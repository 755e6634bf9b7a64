/*
 * Static, stateless helpers used around network requests. One prepares an Apache HttpClient for
 * https, and one turns a response body into text. Two handle the offline case, by detecting it and
 * by telling the user.
 */
package com.dalmelin.videomate.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utility {

    /**
     * Registers https on 443 with the usual certificate checks; the client's other schemes stay.
     */
    public static HttpClient getHttpsClient(HttpClient client) {
        client.getConnectionManager().getSchemeRegistry()
                .register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return client;
    }

    public static String convertStreamToString(InputStream is) throws IOException {
        // Decodes the bytes as UTF-8 whatever the platform default charset is.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips each line ending and this appends '\n', so "\r\n" becomes "\n"
                // and non-empty text always ends with one. For example, "a\r\nb" gives "a\nb\n".
                // An empty stream gives "".
                sb.append(line).append('\n');
            }
        } finally {
            // Closing the reader also closes the caller's stream, and the finally does this even
            // when a read fails.
            reader.close();
        }
        return sb.toString();
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline; a network that exists but is not
        // connected counts as offline too.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setNotify(Activity activity) {
        Toast.makeText(activity, GlobalApp.LABEL_Internet, Toast.LENGTH_LONG).show();
    }
}
