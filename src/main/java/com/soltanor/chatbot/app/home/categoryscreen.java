/*
 * Start screen that loads category names from a server and shows them in a one-column list. It
 * also offers a button that opens the chat screen and shows a terms dialog. onCreate checks for a
 * network and starts the background task only when one is found. The task shows a blocking
 * progress dialog, fetches and parses JSON off the main thread into categoryList, then hands that
 * array to CategoryAdapter on the main thread. The terms dialog appears while the static showTerms
 * flag is true, and accepting clears it for the rest of the process.
 */
package com.soltanor.chatbot.app.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.home.adapter.CategoryAdapter;
import com.soltanor.chatbot.app.home.adapter.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class categoryscreen extends AppCompatActivity {
     RecyclerView recyclerView;
    TextView textView;
    /**
     * Starts empty so the adapter gets a zero-length array rather than null when no data arrives.
     * The background task replaces the whole array rather than filling this one.
     */
    String categoryList[] = {};
    private ProgressDialog pDialog;
    private String TAG = categoryscreen.class.getSimpleName();
    /**
     * Static, so the flag is shared by every instance of this screen and lives as long as the
     * process; a new process starts with true again.
     */
    public static Boolean showTerms = true;
    /**
     * True only when an active network exists and is connected or still connecting; with no active
     * network, getActiveNetworkInfo returns null and the method returns false.
     */
    boolean internet_connection() {
        ConnectivityManager connected_app = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connected_app.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryscreen);
        recyclerView = findViewById(R.id.recyclerview);
        // A grid with span count 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        if(internet_connection()) {
            new Categorydata().execute();
        } else {
            // When offline no task is started, so the list never receives an adapter in this call.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No internet connection.", Snackbar.LENGTH_SHORT);
            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            snackbar.setAction("Try again", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        }
        textView = findViewById(R.id.buttontextview);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the chat screen directly with fixed extras: a category name and a position
                // passed as the string "0".
                Intent intent = new Intent(categoryscreen.this, ChatActivity.class);
                intent.putExtra("categoryName", "ASK P&O");
                intent.putExtra("position", "0");
                startActivity(intent);
            }
        });
        // Shown on every creation of this screen until the user accepts once in the current
        // process.
        if(showTerms) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(Html.fromHtml("<font color='#FF7F27'><div><p>Terms and Conditions of use for Ask P&O Mobile App</p><p>Welcome to Contoso's Ask P&O mobile app. By using this mobile app, you agree to a abide by the following terms and conditions for use:</p><p>&#8226; This app is completely voluntary and is not a requirement of your job;</p><p>&#8226; You are prohibited from working off the clock at all times; and</p><p>&#8226; Review the Mobile Device Policy, found on Fetch.</p><p>If you have questions regarding use of this mobile app, please refer to the policy or ask your P&O partners.</font>"));
            alertDialogBuilder.setTitle("Terms and Conditions of use for Ask P&O Mobile App");
            // Not cancelable, so a back press or an outside touch cannot dismiss it. The accept
            // button is the only way out, and it is what clears showTerms.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("I Accept",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            showTerms = false;
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.show();
            // Finds the framework's title view by its resource name so its text color can be
            // changed. This happens after show, when the dialog's views exist.
            TextView titleView = alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
            titleView.setTextColor(getResources().getColor(R.color.tangerine));

            alertDialog.show();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Async task class to get json by making HTTP call
     */
    private class Categorydata extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created on the main thread before the background work starts. Being non-cancelable,
            // it stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(categoryscreen.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread, so UI work such as the Toasts below has to go through
            // runOnUiThread.
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(getString(R.string.category_url));
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray categorydata = jsonObj.getJSONArray("category");
                    // Expects a top-level object with a "category" array of strings; for example,
                    // {"category":["A","B"]} gives a two-element array. If getString throws
                    // partway, the new array is already assigned and keeps null in the entries not
                    // yet filled.
                    categoryList = new String[categorydata.length()];
                    for (int i = 0; i < categorydata.length(); i++) {
                        categoryList[i] = categorydata.getString(i);
                    }
                } catch (final JSONException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                }
            } else {
                // A null response means the HTTP call returned no body, and categoryList keeps
                // whatever value it held before.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // This runs on the UI thread after the background work. The adapter gets whatever
            // categoryList holds, which is empty if no fetch has filled it.
            CategoryAdapter adapter = new CategoryAdapter(categoryscreen.this, categoryList);
            recyclerView.setAdapter(adapter);
        }

    }
}
