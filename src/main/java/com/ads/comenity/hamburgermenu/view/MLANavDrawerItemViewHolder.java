/*
 * Caches the icon and title views of one navigation drawer row when the holder is created, so
 * binding a recycled row sets them directly. An id missing from the row layout leaves its field
 * null.
 */
package com.ads.comenity.hamburgermenu.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.comenity.R;

/**
 * Holds the icon and title of one navigation drawer row.
 */
public class MLANavDrawerItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView drawerItemIconIV;
    public TextView drawerItemTitleTV;

    public MLANavDrawerItemViewHolder(View itemView) {
        super(itemView);
        drawerItemIconIV = (ImageView) itemView.findViewById(R.id.mla_drawer_item_icon);
        drawerItemTitleTV = (TextView) itemView.findViewById(R.id.mla_drawer_item_title);
    }
}
