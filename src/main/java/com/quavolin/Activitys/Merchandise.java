/*
 * Shows the shop's goods in a grid, filtered by a category chosen from a spinner. On creation it
 * loads the category list with one GET request, fills two parallel lists with category names and
 * ids, and binds the names to the spinner. Selecting a category stores its id and calls goodslist.
 * goodslist fetches the deals for that id, turns each JSON object into a Goodmodel in the list
 * that GoodsAdapter shows, and refreshes the grid. A progress dialog covers the goods request, and
 * hidePDialog removes it on both success and error.
 */
package com.quavolin.Activitys;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quavolin.Adapters.GoodsAdapter;
import com.quavolin.Models.Goodmodel;
import com.quavolin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Merchandise extends AppCompatActivity {
    private GridView gv = null;
    Spinner spin1;
    String catename,rescount,custid,res,merch;
    String moodvalue,cateid;
    String moodinage;
    /**
     * cateAry and cateIdAry are parallel: index k of each comes from the k-th object of the
     * categories response, so one spinner position picks both the shown name and the id sent to
     * the server.
     */
    final ArrayList<String> cateAry = new ArrayList<>();
    final ArrayList<String> cateIdAry = new ArrayList<>();
    /**
     * This is the same list object handed to GoodsAdapter in onCreate; goodslist clears and
     * refills it in place and then notifies the adapter, so assigning a new list here would leave
     * the grid bound to the old one.
     */
    private List<Goodmodel> EventList = new ArrayList<>();
    private GoodsAdapter adapter;
    /**
     * Set by goodslist and reset to null by hidePDialog; null means no progress dialog is showing.
     */
    ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Goods");
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        gv = (GridView) findViewById(R.id.gv);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Merchandise.this);
        // getString returns the empty-string default when the key is absent from the default
        // preferences.
        custid = sharedPreferences.getString("merchantid", "");
        merch = sharedPreferences.getString("1618", "");
        adapter = new GoodsAdapter(this, EventList);
         gv.setAdapter(adapter);
         spin1=(Spinner) findViewById(R.id.categid);

        // categorylist starts the chain: goods are fetched only once a category is selected,
        // because goodslist needs cateid.
        categorylist();


    }






    public void goodslist(){
        // The previous category's deals are dropped before the request, so results from
        // consecutive selections never mix in the grid.
        EventList.clear();
        pDialog = new ProgressDialog(Merchandise.this);
        pDialog.setMessage("Getting Merchandise For You.");
        pDialog.setCancelable(false);
        pDialog.show();

        // A new request queue is built on every call rather than shared; it is stopped once it
        // has answered.
        final RequestQueue queue = Volley.newRequestQueue(this);
        // cateid is the DealCatId string that the categories response gave for the selected
        // spinner position.
        String url ="https://shop-services.example/d/appservices/apphotbuyznew.aspx?dc="+cateid+"&lat=1&lon=1&mi=1618";
        Log.d("sss","url:"+url);
        JsonArrayRequest jsObjRequest1= new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                queue.stop();
                hidePDialog();

                Log.d("c", response.toString());

                // The check runs on the raw response text, so any reply mentioning DealName, even
                // a single-deal array, takes the grid branch, while an empty array "[]" shows the
                // No Merchandise dialog.
                if (response.toString().contains("DealName")) {
                    gv.setVisibility(View.VISIBLE);
                    for (int i = 0; i < response.length(); i++) {
                        // The try sits inside the loop, so an object missing any one key
                        // (getString throws) is skipped while the other objects are still added.
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            Goodmodel deal = new Goodmodel();

                            deal.setDealname(obj.getString("DealName"));
                            deal.setPrice(obj.getString("SellingDealPrice"));
                            deal.setDealimage(obj.getString("DealImage"));
                            deal.setMerchantimage(obj.getString("MerchantImg"));
                            deal.setDealId(obj.getString("DealId"));
                            deal.setDiscription(obj.getString("DealDescription"));
                            deal.setMerchantId(obj.getString("MerchantId"));
                            deal.setBussinessaddress(obj.getString("Address"));
                            deal.setBussinessName(obj.getString("MerchantName"));
                            deal.setDealType(obj.getString("DealType"));
                            deal.setUrl(obj.getString("website"));
                            deal.setAttributename(obj.getString("AttributeValues"));
                            deal.setCondition(obj.getString("Conditions"));

                            EventList.add(deal);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A single notify after the loop redraws the grid with every parsed deal.
                    adapter.notifyDataSetChanged();


                }
                else {

                    // The grid is hidden, and a dialog built from alert1 with its cancel button
                    // hidden leaves OK as the only way to close it.
                    gv.setVisibility(View.GONE);

                    final Dialog dialog1 = new Dialog(Merchandise.this);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.alert1);
                    dialog1.setCancelable(false);
                    TextView alert = (TextView) dialog1.findViewById(R.id.resultalerttvid);
                    alert.setText("No Merchandise.");
                    Button ok = (Button) dialog1.findViewById(R.id.okbtnid);
                    ok.setText("Ok ");
                    Button cancel = (Button)dialog1.findViewById(R.id.cancelbtn);
                    cancel.setVisibility(View.GONE);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();






                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse error the dialog is dismissed, the grid keeps the cleared
                // list and a Toast tells the user.
                queue.stop();
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Merchandise not loaded", Toast.LENGTH_LONG).show();
            }
        });

        queue.add(jsObjRequest1);

    }






    public void categorylist() {
        // Each call builds its own queue, and both listeners stop it once the one request has
        // finished.
        RequestQueue queue = Volley.newRequestQueue(Merchandise.this);
        String url = "https://shop-services.example/d/appservices/appcategories.aspx?mi=1618";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                try {
                    // If the body is not a JSON array, or an object lacks a key, the catch only
                    // prints the trace, and the spinner keeps no adapter or keeps the lists only
                    // partly filled.
                    JSONArray ja1= new JSONArray(response);
                    Log.d("data", "arraydata" + ja1);

                    for (int k = 0; k < ja1.length(); k++) {
                        JSONObject object = ja1.getJSONObject(k);
                        // Both lists are appended to and never cleared here, so they stay
                        // index-aligned only as long as this runs once.
                        cateAry.add(object.get("DealCatName").toString());
                        cateIdAry.add(object.get("DealCatId").toString());

                    }

                    Log.d("fffff","fffff"+cateAry);

                    spin1.setSelection(0, false);
                    // The adapter wraps cateAry itself, so the spinner shows exactly the names
                    // collected above, in response order.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                            R.layout.activity_spinner_item, cateAry);
                    dataAdapter.setDropDownViewResource(R.layout.activity_spinner_item);
                    spin1.setAdapter(dataAdapter);
                    spin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                   int position, long id ) {
                            // position indexes both parallel lists; for example, selecting
                            // position 2 sends cateIdAry.get(2) as the dc parameter.
                            catename = cateAry.get(position);
                            cateid = cateIdAry.get(position);

                            Log.d("statevalue", "onItemSelected: " + cateid);
                            // Every selection reloads the grid for that category, replacing what
                            // was shown.
                            goodslist();
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Toast.makeText(getApplicationContext(), "Categories not loaded", Toast.LENGTH_LONG).show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Nulling the field after dismissing makes a repeated call do nothing, so both goods listeners
     * can call it without checking state.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled; it acts like Back, and the call then still
        // falls through to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
