/*
 * Keeps the name TextView and the image view of one row_subitems item. Both are found by id once
 * per holder, and SubCategoryAdapter fills them on every bind.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanor.chatbot.app.R;

class PlaceViewHolderr extends RecyclerView.ViewHolder{

    TextView mSubCategoryName;
    ImageView mSubCategoryImage;

    public PlaceViewHolderr(View itemView) {
        super(itemView);

        mSubCategoryName = itemView.findViewById(R.id.text_subitem);
        mSubCategoryImage=itemView.findViewById(R.id.image_subitem);


    }

}
