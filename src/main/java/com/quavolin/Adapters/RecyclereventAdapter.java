/*
 * Binds a list of Eventmodel items to RecyclerView cards, each showing the event title, the start
 * and end dates, and an image loaded by Glide. Tapping a card starts Eventdeatils with that
 * event's fields passed as Intent extras. The list is kept as passed, so its size drives
 * getItemCount and each bind reads its item straight from it by position.
 */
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

public class RecyclereventAdapter extends  RecyclerView.Adapter<RecyclereventAdapter.MyViewHolder>{

     /**
      * Items in display order: adapter position i shows mylist.get(i).
      */
     private List<Eventmodel> mylist;
     /**
      * Holds the Event1 activity; it is used for Glide and for starting the detail screen.
      */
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
      * The list reference is stored directly, so later changes the caller makes to it are what
      * this adapter reads on the next bind.
      */
     public RecyclereventAdapter(Event1 activity, List<Eventmodel> itemPojoArrayList) {
         this.mylist=itemPojoArrayList;
         this.mContext=activity;
     }

     @NonNull
     @Override
     public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // Passing parent with attachToRoot false keeps the row's XML layout params and leaves it
         // to RecyclerView to attach the row.
         View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.eventcustomlayout,parent,false);

         return new MyViewHolder(view);
     }




     @Override
     public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {



         holder.eventname.setText(mylist.get(position).getEventTitle());
         // Both dates share one TextView, split by a newline; for example, start X and end Y show
         // as "Start :X" on one line and "End :Y" on the next.
         holder.date.setText("Start :" + mylist.get(position).getStartDate() + "\nEnd :" + mylist.get(position).getEndDate());
         // These fields are shared by every row and overwritten on each bind; the click listener
         // below reads the tapped row's own event instead.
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


         // The listener reads the event at this row's position, so the extras are the tapped row's.
         holder.cardView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Eventmodel event = mylist.get(position);
                 // mContext is an Activity, so startActivity runs from an activity context and
                 // needs no new-task flag.
                 Intent intent = new Intent(mContext, Eventdeatils.class);
                 intent.putExtra("OrganisationName", event.getOrganisationName());
                 intent.putExtra("EventTitle", event.getEventTitle());
                 intent.putExtra("Description", event.getDescription());
                 intent.putExtra("EventImage", event.getEventImage());
                 intent.putExtra("Location", event.getLocation());
                 intent.putExtra("Latitude", event.getLatitude());
                 intent.putExtra("Longitude", event.getLongitude());
                 intent.putExtra("StartDate", event.getStartDate());
                 intent.putExtra("EndDate", event.getEndDate());
                 // The event id goes under "Eventid", the key Fragments/Event sends and the detail
                 // screen reads.
                 intent.putExtra("Eventid", event.getEventId());
                 intent.putExtra("ContactPerson", event.getContactPerson());
                 intent.putExtra("ContactEmail", event.getContactEmail());
                 intent.putExtra("ContactPhone", event.getContactPhone());


                 mContext.startActivity(intent);
             }
         });

         // asBitmap decodes the image as a still bitmap. Loading into the holder's ImageView lets
         // Glide replace any earlier request on that view when the holder is reused for another
         // row.
         Glide.with(mContext).asBitmap().load(mylist.get(position).getEventImage()).into(holder.eventimage);
     }


     @Override
     public int getItemCount() {
         // The count comes straight from the list, so the list must not be null.
         return mylist.size();
     }

     /**
      * Looks up the four child views once per inflated row, so each bind only sets data on them.
      */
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
