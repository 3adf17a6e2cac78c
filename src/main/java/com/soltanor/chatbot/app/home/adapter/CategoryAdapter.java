/*
 * Shows one row per string in the category array and opens ChatActivity when a row's text is
 * tapped. onCreateViewHolder inflates row_category into a PlaceViewHolder. onBindViewHolder sets
 * the text and attaches a click listener, which sends the tapped category name and its position as
 * extras.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.home.ChatActivity;

public class CategoryAdapter extends RecyclerView.Adapter<PlaceViewHolder> {

    private String[] categoryList;
    private Context mContext;

    public CategoryAdapter( Context mContext,String[] categoryList) {

        this.mContext=mContext;
        this.categoryList = categoryList;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category,parent,false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlaceViewHolder holder, int position) {
        // The array index is the adapter position, so getItemCount must stay equal to the array
        // length.
        holder.mCategory.setText(categoryList[position]);

        holder.mCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get adapter position
                final String adapterPosition = holder.getAdapterPosition()+"";
                // The position is read when the click happens, not captured at bind time. It is
                // kept as a string because the "position" extra is sent as a String; for example,
                // row 2 gives "2" and categoryList[2].
                Intent i = new Intent(mContext, ChatActivity.class);
                i.putExtra("categoryName", categoryList[Integer.parseInt(adapterPosition)]);
                i.putExtra("position",adapterPosition);
                // startActivity is called on mContext directly with no extra flags, so mContext
                // must be a context that can start an activity this way.
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.length;
    }
}
