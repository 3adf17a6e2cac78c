/*
 * Screen that lists the subcategories of one category. onCreate reads the category name and an
 * image position from the launching intent, sets up the toolbar, and starts a background task that
 * posts {"category": name} as JSON to the category URL. The task parses the "sub_category" array
 * into listItem and builds a matching array in which every row gets the same icon, picked from
 * subitem_image by the position index. onPostExecute then passes both arrays, the name and the
 * position to SubCategoryAdapter.
 */
package com.soltanor.chatbot.app.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.home.adapter.HttpHandler;
import com.soltanor.chatbot.app.home.adapter.SubCategoryAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class subcategory extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Stays null until a fetch parses successfully; if none does, the adapter is built with null.
     */
    String[] listItem;
    String categoryname;
    String imageposition;
    int[] subitem_image;
    /**
     * Starts empty and is replaced by an array the same length as listItem once data is parsed.
     */
    int[] req_subitem_image = {};
    Toolbar toolbar;
    private ProgressDialog pDialog;
    private String TAG = subcategory.class.getSimpleName();
    public static String subcategoryname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_items);
        recyclerView = findViewById(R.id.subitems_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Nine icons indexed 0 to 8; the "position" extra selects one of them.
        subitem_image =new int[]{R.drawable.associate_xhd,R.drawable.culture_xhd,R.drawable.benefit_xhd,
                R.drawable.compensation_xhd,R.drawable.fido_xhd,R.drawable.wellbeing_xhd,R.drawable.paid_xhd,
                R.drawable.policies_xhd,R.drawable.recruitment_xhd};

        Intent intent = getIntent();
        categoryname = intent.getStringExtra("categoryName");
        imageposition=intent.getStringExtra("position");
        toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle(categoryname);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.tangerine));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_xxxhd);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes this screen and returns to the one below it.
                finish();
            }
        });

        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("category", categoryname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String.valueOf turns the object into its JSON text, e.g. {"category":"Benefits"} for a
        // category named Benefits, which reaches the task as its first parameter.
        new Categorydata().execute(String.valueOf(jsonobject));
    }

    private class Categorydata extends AsyncTask<String,Void,Void> {
        @Override
        protected Void doInBackground(String... params) {
            String postBody = params[0];
            // The JSON text built in onCreate is handed to the handler as the request body.
            HttpHandler sh = new HttpHandler(postBody);
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(getString(R.string.category_url));
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray categorydata = jsonObj.getJSONArray("sub_category");
                    // Both arrays are sized from the same JSON array, so they stay the same length
                    // for the adapter.
                    listItem = new String[categorydata.length()];
                    req_subitem_image = new int[categorydata.length()];
                    for (int i = 0; i < categorydata.length(); i++) {
                            listItem[i] = categorydata.getString(i);
                            // Every row gets the same drawable; for example, position "2" gives
                            // every row subitem_image[2]. imageposition must be a decimal index
                            // from 0 to 8. A null or non-numeric value throws
                            // NumberFormatException, and a larger number throws
                            // ArrayIndexOutOfBoundsException; the JSONException handler catches
                            // neither.
                            req_subitem_image[i] = subitem_image[Integer.parseInt(imageposition)];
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
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(subcategory.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // After a failed fetch, listItem may still be null while req_subitem_image is the
            // empty array from the field initializer.
            SubCategoryAdapter adapter = new SubCategoryAdapter(subcategory.this, req_subitem_image, listItem,categoryname,imageposition);
            recyclerView.setAdapter(adapter);
        }
    }

    }
