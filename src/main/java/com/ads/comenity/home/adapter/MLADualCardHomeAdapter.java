/*
 * Binds each home page item to a card row. The theme manager fills the image, label and button for
 * the item and its position. One shared click listener on the button and the image forwards the
 * bound item with the row's current position. The listener field is read on each tap, so a
 * listener set after binding still receives taps, and while none is set taps do nothing. The list
 * reference is kept as given, so changes to it show only after the adapter is notified.
 */
package com.ads.comenity.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.comenity.R;
import com.ads.comenity.utility.model.HomePageItem;
import com.ads.comenity.utility.theme.MLAHomeThemeManager;

import java.util.List;

/**
 * Cards of the dual card home: image, label and button per home page item. A tap on the card's
 * button or image reports the item.
 */
public class MLADualCardHomeAdapter extends RecyclerView.Adapter<MLADualCardHomeAdapter.MLAHomeViewHolder> {

    private final Context mContext;
    private final List<HomePageItem> mHomePageItems;
    private MLAHomeListItemOnClickListener mListItemOnClickListener;

    public MLADualCardHomeAdapter(Context context, List<HomePageItem> homePageItems) {
        mContext = context;
        mHomePageItems = homePageItems;
    }

    public void setMLAHomeListItemOnClickListener(MLAHomeListItemOnClickListener listener) {
        mListItemOnClickListener = listener;
    }

    @Override
    public MLAHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mla_dual_card_row_item, parent, false);
        return new MLAHomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MLAHomeViewHolder holder, int position) {
        final HomePageItem item = mHomePageItems.get(position);
        MLAHomeThemeManager.getInstance().setHomeItemTheme(mContext, holder, item, position);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListItemOnClickListener != null) {
                    // The item is the one captured at bind, but the position is read at tap time.
                    // It therefore follows later moves and is RecyclerView.NO_POSITION (-1) while
                    // the row is being removed.
                    mListItemOnClickListener.onMLAHomeListItemClicked(item, holder.getAdapterPosition());
                }
            }
        };
        holder.mCardButton.setOnClickListener(clickListener);
        // The label gets no listener, so taps on the text alone report nothing.
        holder.mCardImage.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards rather than an exception.
        return mHomePageItems == null ? 0 : mHomePageItems.size();
    }

    public interface MLAHomeListItemOnClickListener {
        void onMLAHomeListItemClicked(HomePageItem item, int position);
    }

    public static class MLAHomeViewHolder extends RecyclerView.ViewHolder {
        public ImageView mCardImage;
        public Button mCardButton;
        public TextView mCardText;

        public MLAHomeViewHolder(View itemView) {
            super(itemView);
            mCardImage = (ImageView) itemView.findViewById(R.id.mla_dual_card_row_image);
            mCardButton = (Button) itemView.findViewById(R.id.mla_dual_card_row_button);
            mCardText = (TextView) itemView.findViewById(R.id.mla_dual_card_row_label);
        }
    }
}
