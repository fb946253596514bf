/*
 * Lists a customer's merchant subscriptions. Each row has a logo, a merchant name and SMS, email
 * and push check boxes, which are checked when the model's flag equals "1". Tapping a box flips
 * that one flag from the row's model, copies the other two flags unchanged into shared fields, and
 * calls subscribelist. subscribelist sends the fields to the profile service through Volley. A
 * success reply goes to the subscribe callback; otherwise the rows are rebound. The click handler
 * must set the shared value fields before each subscribelist call.
 */
package com.quavolin.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.quavolin.Models.Subscribemodel;
import com.quavolin.R;
import com.quavolin.subscribe;

import java.util.List;

import org.json.JSONArray;

public class SubscribeAdapter extends BaseAdapter {
    private Activity activity;
    private subscribe mInterface;
    private  LayoutInflater inflater;
    private List<Subscribemodel> Eventitems;
    SharedPreferences sharedPreferences;
    /**
     * Set by a click handler just before subscribelist reads them; the three flags each hold "0",
     * "1" or the model's flag text.
     */
    String customersubid = "";
    String emailvalue = "";
    String smsvalue = "";
    String pushvalue = "";
    String getemailvalue = "";
    String getsmsvalue = "";
    String getpushvalue = "";
    String custid,merch;
    Context mContext;
    /**
     * The activity is the Context for inflating, preferences, Picasso, Volley and toasts. The
     * subscribe argument receives onclick after a successful update.
     */
    public SubscribeAdapter(Activity activity,List<Subscribemodel> eventitems, subscribe subscribe) {
        this.activity=activity;
        this.Eventitems=eventitems;
        this.mInterface=subscribe;

    }

    @Override
    public int getCount() {
        return Eventitems.size();
    }

    @Override
    public Object getItem(int i) {
        return Eventitems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids are distinct across rows.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched once, lazily, and reused for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Recycled rows are reused. Every child is rebound below, including the checked state and
        // click listeners, so no state carries over from the row the view showed before.
        if (view == null) {
            // With a null root, the layout_ attributes on the XML's top-level element are not
            // applied.
            view = inflater.inflate(R.layout.subscriptionscustom, null);
        }
        // Preferences are re-read on every bind. custid comes from the "merchantid" key and is
        // what subscribelist sends as ci.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        custid = sharedPreferences.getString("merchantid", "");
        merch=sharedPreferences.getString("1618","");
        ImageView thumbNail = (ImageView) view.findViewById(R.id.merchantPicId);
        TextView title = (TextView) view.findViewById(R.id.titleTxt);
        CheckBox smsCheckBox = (CheckBox) view.findViewById(R.id.smsCheckBox);
        CheckBox emailCheckBox = (CheckBox) view.findViewById(R.id.emailCheckBox);
        CheckBox pushCheckBox = (CheckBox) view.findViewById(R.id.pushCheckBox);
        final Subscribemodel m = Eventitems.get(i);

        Picasso.with(activity)
                .load(m.getLogo())
                .fit()
                .into(thumbNail);


        title.setText(m.getMerchantname());
        // These are shared fields, overwritten on each bind; the click handlers read the flags of
        // their own row's model m.
        getemailvalue=m.getEmail();
        getpushvalue=m.getPush();
        getsmsvalue=m.getSms();


        // Only the exact text "1" checks a box. equals is called on each flag, so all three flags
        // must be non-null.
        if (getsmsvalue.equals("1")){
            smsCheckBox.setChecked(true);
        }else  {
            smsCheckBox.setChecked(false);
        }
        if (getemailvalue.equals("1")){
            emailCheckBox.setChecked(true);
        }else{
            emailCheckBox.setChecked(false);
        }
        if (getpushvalue.equals("1")){
            pushCheckBox.setChecked(true);
        }else{
            pushCheckBox.setChecked(false);
        }




        smsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new value is taken from the model, not from the box. A flag containing "1",
                // such as "1", sends "0", and anything else sends "1". The model itself is not
                // changed here.
                if(m.getSms().contains("1")){
                    smsvalue="0";
                }else{
                    smsvalue="1";
                }
                // The other two flags go out unchanged, so every request carries the row's full
                // set of three flags.
                emailvalue=m.getEmail();
                pushvalue=m.getPush();
                customersubid=m.getCustomersubid();
                // subscribelist builds its URL right away, so the values set here are fixed into
                // that request before any later tap overwrites the fields.
                subscribelist();
            }
        });

        // Same steps as the SMS box, but only the push flag flips.
        pushCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(m.getPush().contains("1")){
                    pushvalue="0";
                }else{
                    pushvalue="1";
                }
                emailvalue=m.getEmail();
                smsvalue=m.getSms();
                customersubid=m.getCustomersubid();
                subscribelist();
            }
        });

        // Same steps again, flipping only the email flag.
        emailCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(m.getEmail().contains("1")){
                    emailvalue="0";
                }else{
                    emailvalue="1";
                }
                smsvalue=m.getSms();
                pushvalue=m.getPush();
                customersubid=m.getCustomersubid();
                subscribelist();
            }
        });
        return view;
    }

    /**
     * Builds a new request queue per call, stopped once it has answered, and sends the current
     * flag fields as query parameters; the values are not URL-encoded.
     */
    public void subscribelist() {
        RequestQueue queue = Volley.newRequestQueue(activity);
        // ci is the id from the "merchantid" preference, csid is the row's subscription id, and
        // em, sm and pu carry the three flags; mi is fixed.
        String url = "https://services.example/d/appservices/appprofile.aspx?ci="+custid+"&csid="+customersubid+"&em="+emailvalue+"&sm="+smsvalue+"&pu="+pushvalue+"&mi=1618";

        // Logs the complete request URL, query values included, under the tag "sss".
        Log.d("sss","url:"+url);

        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                queue.stop();
                Log.d("c", response.toString());
               // Success is detected only by the text "Successfully" somewhere in the response;
               // any other reply, and any network error, redraws the rows from their saved flags
               // and tells the user.
               if (response.toString().contains("Successfully")){
                       // On success, the callback decides what happens next; the adapter neither
                       // updates its models nor calls notifyDataSetChanged here.
                       mInterface.onclick();
               } else {
                   // Rebinding reapplies the model's flags, which were never changed, so the box
                   // the user just toggled returns to its earlier state.
                   notifyDataSetChanged();
                   Toast.makeText(activity, "Subscription not updated", Toast.LENGTH_LONG).show();
               }
                }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error){
                queue.stop();
                // The same rebind and message follow a network or parse error.
                notifyDataSetChanged();
                Toast.makeText(activity, "Subscription not updated", Toast.LENGTH_LONG).show();
            }
        });
        queue.add(request);
    }

}
