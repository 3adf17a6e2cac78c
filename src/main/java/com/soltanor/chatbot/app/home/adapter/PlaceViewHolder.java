/*
 * Holds the category TextView of one row_category item. The view is looked up by id once per
 * holder, so CategoryAdapter can bind it without searching again.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soltanor.chatbot.app.R;

class PlaceViewHolder extends RecyclerView.ViewHolder{

    TextView mCategory;

    public PlaceViewHolder(View itemView) {
        super(itemView);

        mCategory = itemView.findViewById(R.id.ivcategory);

    }

}
