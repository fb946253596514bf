package com.quavolin.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavolin.Activitys.Event1;
import com.quavolin.Activitys.Eventdeatils;
import com.quavolin.Models.Eventmodel;
import com.quavolin.R;

import java.util.List;

/**
 * RecyclerView adapter for event cards; tapping a card opens the event detail screen with the
 * event's fields as extras.
 */
public class RecyclereventAdapkter extends  RecyclerView.Adapter<RecyclereventAdapkter.MyViewHolder>{

     private List<Eventmodel> mylist;
     private Context mContext;
     private String EventTypeName;
     private String EventId;
     private String EventImage;
     private String EventTitle;
     private String Description;
     private String OrganisationName;
     private String Latitude;
     private String Longitude;
     private String Location;
     private String EventTypeId;
     private String MerchantStoreId;
     private String MerchantId;
     private String CustomerId;
     private String ContactPhone;
     private String ContactEmail;
     private String ContactPerson;
     private String StartDate;
     private String EndDate;
     private String Status;
     private String CreatedDate;
     private String ModifiedDate;
     String Mcount,Mcustid,Mprodid,Mamount,Mmerchid;
     /**
      * The Event1 activity doubles as the Context used for Glide and for starting the detail
      * activity.
      */
     public RecyclereventAdapkter(Event1 myGridView, List<Eventmodel> itemPojoArrayList) {
         this.mylist=itemPojoArrayList;
         this.mContext=myGridView;
     }

     @NonNull
     @Override
     public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.eventcustomlayout,parent,false);

         return new MyViewHolder(view);
     }




     @Override
     public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {



         holder.eventname.setText(mylist.get(position).getEventTitle());
         holder.date.setText("Start :" + mylist.get(position).getStartDate() + "\nEnd :" + mylist.get(position).getEndDate());
         // These fields are shared by every row and overwritten on each bind, so after scrolling
         // they hold the most recently bound event, not necessarily the one at this position.
         EventTitle = (mylist.get(position).getEventTitle());
         EventImage = (mylist.get(position).getEventImage());
         Latitude = (mylist.get(position).getLatitude());
         Longitude = (mylist.get(position).getLongitude());
         Location = (mylist.get(position).getLocation());
         Description = (mylist.get(position).getDescription());
         StartDate = (mylist.get(position).getStartDate());
         EndDate = (mylist.get(position).getEndDate());
         EventId = (mylist.get(position).getEventId());
         Location = (mylist.get(position).getLocation());
         OrganisationName = (mylist.get(position).getOrganisationName());
         ContactPerson = (mylist.get(position).getContactPerson());
         ContactPhone = (mylist.get(position).getContactPhone());
         ContactEmail = (mylist.get(position).getContactEmail());


         // The listener reads the shared fields when the click happens, not the values captured at
         // bind time; the extras come from whichever row was bound last.
         holder.cardView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(mContext, Eventdeatils.class);
                 intent.putExtra("OrganisationName", OrganisationName);
                 intent.putExtra("EventTitle", EventTitle);
                 intent.putExtra("Description", Description);
                 intent.putExtra("EventImage", EventImage);
                 intent.putExtra("Location", Location);
                 intent.putExtra("Latitude", Latitude);
                 intent.putExtra("Longitude", Longitude);
                 intent.putExtra("StartDate", StartDate);
                 intent.putExtra("EndDate", EndDate);
                 // The event id is sent under the key "eventsvalue", which the detail screen must
                 // read under the same key.
                 intent.putExtra("eventsvalue", EventId);
                 intent.putExtra("ContactPerson", ContactPerson);
                 intent.putExtra("ContactEmail", ContactEmail);
                 intent.putExtra("ContactPhone", ContactPhone);


                 mContext.startActivity(intent);
             }
         });

         // Loaded as a bitmap into the recycled holder; Glide replaces any earlier request on the
         // same ImageView.
         Glide.with(mContext).asBitmap().load(mylist.get(position).getEventImage()).into(holder.eventimage);
     }


     @Override
     public int getItemCount() {
         return mylist.size();
     }

     public static class MyViewHolder extends RecyclerView.ViewHolder {
         ImageView eventimage;
         TextView eventname;
         TextView date;
         CardView cardView;
         public MyViewHolder(@NonNull View itemView) {
             super(itemView);
             eventimage=itemView.findViewById(R.id.custom_event_imageview);
             eventname=itemView.findViewById(R.id.custom_eventtitle);
             date=itemView.findViewById(R.id.eventdate);
             cardView=itemView.findViewById(R.id.cardviewid);
         }
     }



 }
