/*
 * Shows the subcategories of one parent category, each as an image and a name, and opens
 * ChatActivity when either one is tapped. The image and name arrays are parallel: position n takes
 * image n and name n. Both click listeners send the same extras: the parent category name, the
 * tapped subcategory name, its position as a string, and the image position string given at
 * construction.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.home.ChatActivity;

public class SubCategoryAdapter extends RecyclerView.Adapter<PlaceViewHolderr> {

    /**
     * The length of this array sets the item count, so listItem needs at least as many entries.
     */
    private int[] subitem_image;
    private String[] listItem;
    private String categoryname;
    /**
     * Passed through unchanged as the "Imageposition" extra; it is never used as an index here.
     */
    private String imageposition;
    private Context mContext;

    public SubCategoryAdapter(Context mContext,int[] subitem_image, String[] listItem, String categoryname,String imageposition) {
        this.mContext=mContext;
        this.subitem_image=subitem_image;
        this.listItem = listItem;
        this.categoryname=categoryname;
        this.imageposition=imageposition;
    }

    @NonNull
    @Override
    public PlaceViewHolderr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_subitems,parent,false);
        return new PlaceViewHolderr(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlaceViewHolderr holder, int position) {
        // Entries are drawable resource ids, given straight to setImageResource.
        holder.mSubCategoryImage.setImageResource(subitem_image[position]);
        holder.mSubCategoryName.setText(listItem[position]);
        holder.mSubCategoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get adapter position
                final String adapterPosition = holder.getAdapterPosition()+"";
                // The position is read when the click happens, so position 3 sends "3" along with
                // listItem[3].
                Intent i = new Intent(mContext, ChatActivity.class);
                String subCategoryName=listItem[Integer.parseInt(adapterPosition)];
                i.putExtra("categoryName", categoryname);
                i.putExtra("subcategory",subCategoryName);
                i.putExtra("position",adapterPosition);
                i.putExtra("Imageposition",imageposition);
                mContext.startActivity(i);
            }
        });

        // The name gets a listener with the same extras, so tapping the text or the image opens
        // the same chat.
        holder.mSubCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get adapter position
                final String adapterPosition = holder.getAdapterPosition()+"";
                Intent i = new Intent(mContext, ChatActivity.class);
                String subCategoryName=listItem[Integer.parseInt(adapterPosition)];
                i.putExtra("categoryName", categoryname);
                i.putExtra("subcategory",subCategoryName);
                i.putExtra("position",adapterPosition);
                // The same key as the image listener above, so a receiver reads one key for both.
                i.putExtra("Imageposition",imageposition);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the image array, not listItem.
        return subitem_image.length;
    }
}
