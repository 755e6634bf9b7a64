/*
 * Fetches one page of video search results over HTTP off the main thread, then hands the parsed
 * ResponseModel to FirstFragment.setData. The constructor takes the page token and a tag; the
 * token goes into the request URL built by GlobalApp.setUrl, and the tag is passed through to
 * setData. If parsing or setData throws, the fragment's static views switch to a WebView loading
 * GlobalApp.url instead of the list.
 */
package com.dalmelin.videomate.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.dalmelin.videomate.fragment.FirstFragment;
import com.dalmelin.videomate.model.ResponseModel;
import com.dalmelin.videomate.util.GlobalApp;
import com.dalmelin.videomate.util.Utility;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetVideoListAsync extends AsyncTask<String, Void, String> {

    private String results;
    private ProgressDialog progressDialog;
    private Activity activity;
    /**
     * An empty nextPageToken requests the first page, which is how FirstFragment starts its first
     * load.
     */
    private final String nextPageToken,from;

    public GetVideoListAsync(Activity activity, String nextPageToken,String from) {
        this.activity = activity;
        this.nextPageToken=nextPageToken;
        this.from=from;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        // Protocol and I/O errors are only logged, so the method returns null, and onPostExecute
        // receives that null.
        HttpClient httpclient = Utility.getHttpsClient(new DefaultHttpClient());
        HttpGet httpGet = new HttpGet(GlobalApp.setUrl(GlobalApp.SearchName,nextPageToken));
        String result = null;
        try {
            HttpResponse httpResponse = httpclient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream is = httpEntity.getContent();
            result = Utility.convertStreamToString(is);
            Log.v("AAA", "..." + result);


        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Gson returns null for a null input string, so a failed download reaches setData as null
        // and shows the not-found state. Malformed JSON or an exception inside setData goes to the
        // catch block instead.
        try {
            Gson gson = new Gson();
            ResponseModel response = gson.fromJson(s, ResponseModel.class);
            FirstFragment.setData(activity,response,from);
        } catch (Exception e) {
            e.printStackTrace();
            // onPostExecute already runs on the UI thread, so runOnUiThread executes this Runnable
            // straight away.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    FirstFragment.webView.setVisibility(View.VISIBLE);
                    FirstFragment.layoutDataNotFound.setVisibility(View.GONE);
                    FirstFragment.prbar.setVisibility(View.GONE);
                    FirstFragment.layoutImage.setVisibility(View.GONE);
                    FirstFragment.txtMessage.setVisibility(View.GONE);
                    FirstFragment.rcVideoList.setVisibility(View.GONE);
                    // JavaScript is enabled just before GlobalApp.url is loaded into the fallback
                    // view.
                    FirstFragment.webView.getSettings().setJavaScriptEnabled(true);
                    FirstFragment.webView.loadUrl(GlobalApp.url);
                }
            });
        }
    }
}
