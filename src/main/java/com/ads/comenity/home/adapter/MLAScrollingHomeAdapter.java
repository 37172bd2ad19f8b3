/*
 * Binds each home page item to an image row. Each bind resets the image height to the normal size,
 * then lets the theme manager style the image for the item and its position. A click listener on
 * the image forwards the item captured at bind with the row's current position. The listener field
 * is read on each tap, so one set after binding still works, and taps are ignored while it is
 * null. A null list yields no rows.
 */
package com.ads.comenity.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ads.comenity.R;
import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.model.HomePageItem;
import com.ads.comenity.utility.theme.MLAHomeThemeManager;
import com.ads.comenity.utility.util.MLAUtility;

import java.util.List;

/**
 * Images of the scrolling home, one per home page item. A tap on an image reports the item.
 */
public class MLAScrollingHomeAdapter extends RecyclerView.Adapter<MLAScrollingHomeAdapter.MLAScrollingHomeHolder> {

    private final Context mContext;
    private final List<HomePageItem> mHomePageItems;
    private MLAScrollingHomeListItemOnClickListener mListItemOnClickListener;

    public MLAScrollingHomeAdapter(Context context, List<HomePageItem> homePageItems) {
        mContext = context;
        mHomePageItems = homePageItems;
    }

    public void setMLAHomeListItemOnClickListener(MLAScrollingHomeListItemOnClickListener listener) {
        mListItemOnClickListener = listener;
    }

    @Override
    public MLAScrollingHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mla_scrolling_home_row_item, parent, false);
        return new MLAScrollingHomeHolder(view);
    }

    @Override
    public void onBindViewHolder(final MLAScrollingHomeHolder holder, int position) {
        final HomePageItem item = mHomePageItems.get(position);
        // A recycled holder may carry the taller banner height of the first item.
        holder.mScollingHomeImage.getLayoutParams().height = MLAUtility.dpToPx(MLAAppConstants.HOME_SCROLLING_NORMAL_IMAGE);
        // Runs after the height reset, so any height the theme manager sets for this position is
        // the one that stays.
        MLAHomeThemeManager.getInstance().setScrollingHomeItemTheme(mContext, holder, item, position);
        holder.mScollingHomeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListItemOnClickListener != null) {
                    // The position comes from the holder at tap time, so it tracks later moves and
                    // is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mListItemOnClickListener.onMLAScrollingHomeListItemClicked(item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return mHomePageItems == null ? 0 : mHomePageItems.size();
    }

    public interface MLAScrollingHomeListItemOnClickListener {
        void onMLAScrollingHomeListItemClicked(HomePageItem item, int position);
    }

    public static class MLAScrollingHomeHolder extends RecyclerView.ViewHolder {
        public ImageView mScollingHomeImage;

        public MLAScrollingHomeHolder(View itemView) {
            super(itemView);
            mScollingHomeImage = (ImageView) itemView.findViewById(R.id.mla_scrolling_home_row_image);
        }
    }
}
