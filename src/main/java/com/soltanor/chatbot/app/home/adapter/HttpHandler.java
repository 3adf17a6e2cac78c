/*
 * Sends an HTTP POST to a URL and returns the response body as text. With the no-argument
 * constructor the request has no body. With a parameter string, the body is that string, labelled
 * as JSON. makeServiceCall writes the body if there is one and reads the reply through
 * convertStreamToString. Any exception is logged and the result becomes null.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler {

    private static final String TAG = "HttpHandler";

    /**
     * Set once at construction; null selects the branch of makeServiceCall that sends no request
     * body.
     */
    private  String parameter=null ;
    public HttpHandler(String parameter) {

        this.parameter=parameter;
    }

    public HttpHandler() {
    }

    /**
     * Returns null on any failure, including a malformed URL or an error status that makes
     * getInputStream throw, so callers must check for null.
     */
    public String makeServiceCall(String requestUrl) {
        String response = null;
        try {
            URL url = new URL(requestUrl);
            if (parameter==null){
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                // read the response
                InputStream in = new BufferedInputStream(conn.getInputStream());
                response = convertStreamToString(in);
            }
            else {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.connect();

                // The output stream must be written and closed before getInputStream is called,
                // because that call completes the request and waits for the reply.
                DataOutputStream printout = new DataOutputStream(conn.getOutputStream());
                // The parameter is sent as UTF-8, so text that is not ASCII arrives unchanged.
                printout.write(parameter.getBytes("UTF-8"));
                printout.flush();
                printout.close();
                // read the response
                InputStream in = new BufferedInputStream(conn.getInputStream());
                response = convertStreamToString(in);
            }

        } catch (Exception e) {
            Log.e(TAG, "makeServiceCall failed", e);
        }
        return response;
    }

    /**
     * Reads with the platform default charset and appends '\n' after every line, so a body
     * "a\r\nb" becomes "a\nb\n". On a read error the text gathered so far is returned. The stream
     * is closed in every case by the finally block.
     */
    private String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }




}
