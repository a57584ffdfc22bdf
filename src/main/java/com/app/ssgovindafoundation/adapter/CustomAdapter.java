/*
 * Shows a list of Product videos as cards in a RecyclerView, each card showing the title and a
 * date formatted by DateUtils. Tapping a card stores the video's code and id in static appconstant
 * fields and then opens video_player, which reads those fields rather than the intent extra. When
 * the adapter is built with the tag "Home", the last row also shows a View All button that opens
 * all_video_activity.
 */
package com.app.ssgovindafoundation.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ssgovindafoundation.R;
import com.app.ssgovindafoundation.all_video_activity;
import com.app.ssgovindafoundation.generalclass.DateUtils;
import com.app.ssgovindafoundation.generalclass.appconstant;
import com.app.ssgovindafoundation.localstorage.LocalStorage;
import com.app.ssgovindafoundation.model.Product;
import com.app.ssgovindafoundation.video_player;
import com.google.gson.Gson;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    List<Product> productList;
    Context context;
    LocalStorage localStorage;
    Gson gson;
    /**
     * Decides whether View All can appear; it is compared with "Home" ignoring case, and the null
     * left by the two-argument constructor never matches.
     */
    String Tag;

    public CustomAdapter(List<Product> listdata, Context context) {
        this.productList = listdata;
        this.context = context;
    }

    public CustomAdapter(List<Product> listdata, Context context, String tag) {
        this.productList = listdata;
        this.context = context;
        this.Tag = tag;
    }

    @Override
    public CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adptr, parent, false);
        return new CustomAdapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final CustomAdapter.MyViewHolder holder, final int position) {
        final Product product = productList.get(position);
        localStorage = new LocalStorage(context);
        gson = new Gson();

        if ("Home".equalsIgnoreCase(Tag)){
            Log.e("size",""+productList.size());
            // Only the last position shows View All, so with five products only position 4 shows
            // it; every other row hides it explicitly because a holder may carry the state of an
            // earlier bind.
            if(productList.size()-1==position){
                holder.btn_viewall.setVisibility(View.VISIBLE);
            }else{
                holder.btn_viewall.setVisibility(View.GONE);
            }
        }else{
            // Lists not tagged Home never show View All.
            holder.btn_viewall.setVisibility(View.GONE);
        }

        holder.video_title.setText(product.getvTitle());
        holder.txt_date.setText(DateUtils.getindianformat(product.getCreateDate()));

        holder.rel_viewvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These static fields must be set before the player starts, because video_player
                // builds its embed from appconstant.video_id and logs the view with
                // appconstant.v_id.
                appconstant.video_id = product.getvCode();
                appconstant.v_id = product.getV_Id();
                Intent intent = new Intent(context, video_player.class);
                intent.putExtra("vCode", product.getvCode());
                // NEW_TASK lets startActivity succeed when the context given to the adapter is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.btn_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, all_video_activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Caches the views of one video_adptr item, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView cardview;
        TextView video_title;
        RelativeLayout rel_viewvideo;
        TextView txt_date,btn_viewall;
        public MyViewHolder(View item) {
            super(item);
            cardview = item.findViewById(R.id.cardview);
            video_title = item.findViewById(R.id.video_title);
            rel_viewvideo = item.findViewById(R.id.rel_viewvideo);
            txt_date = item.findViewById(R.id.txt_date);
            btn_viewall = item.findViewById(R.id.btn_viewall);
        }

    }
}
