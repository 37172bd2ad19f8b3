/*
 * Binds each landing page item to an apply now row. The landing theme manager styles the image,
 * link button, notes and separator as the apply now landing, whichever list was passed in. One
 * shared click listener on the button and the image forwards the bound item with the row's current
 * position. The notes and separator get no listener. The listener field is read on each tap, so it
 * may be set after binding, and taps are ignored while it is null. A null list yields zero rows.
 */
package com.ads.comenity.landing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.comenity.R;
import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.model.LandingPageItem;
import com.ads.comenity.utility.theme.MLALandingThemeManager;

import java.util.List;

/**
 * Rows of the apply now landing: card image and apply button per landing page item. A tap on the
 * button or the image reports the item.
 */
public class MLAApplyNowAdapter extends RecyclerView.Adapter<MLAApplyNowAdapter.MLAApplyNowViewHolder> {

    private final Context mContext;
    private final List<LandingPageItem> mLandingPageItems;
    private MLAApplyNowListItemOnClickListener mListItemOnClickListener;

    public MLAApplyNowAdapter(Context context, List<LandingPageItem> landingPageItems) {
        mContext = context;
        mLandingPageItems = landingPageItems;
    }

    public void setMLAApplyNowListItemOnClickListener(MLAApplyNowListItemOnClickListener listener) {
        mListItemOnClickListener = listener;
    }

    @Override
    public MLAApplyNowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout that the landing fragment uses for its rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mla_landing_row_item, parent, false);
        return new MLAApplyNowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MLAApplyNowViewHolder holder, int position) {
        final LandingPageItem item = mLandingPageItems.get(position);
        // The landing position is the fixed apply now constant, not the row position, so every row
        // takes the apply now landing's styling.
        MLALandingThemeManager.getInstance().setLandingRowTheme(mContext, MLAAppConstants.LANDING_APPLY_NOW_POSITION,
                holder.mImage, holder.mLinkButton, holder.mNotesText, holder.mSeparator, item);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListItemOnClickListener != null) {
                    // The position is read from the holder at tap time, so it tracks later moves
                    // and is RecyclerView.NO_POSITION (-1) during removal.
                    mListItemOnClickListener.onMLAApplyNowListItemClicked(item, holder.getAdapterPosition());
                }
            }
        };
        holder.mLinkButton.setOnClickListener(clickListener);
        holder.mImage.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return mLandingPageItems == null ? 0 : mLandingPageItems.size();
    }

    public interface MLAApplyNowListItemOnClickListener {
        void onMLAApplyNowListItemClicked(LandingPageItem item, int position);
    }

    /**
     * Package-private, so only code in this package can name the holder type.
     */
    static class MLAApplyNowViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        Button mLinkButton;
        TextView mNotesText;
        View mSeparator;

        MLAApplyNowViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.mla_landing_row_image);
            mLinkButton = (Button) itemView.findViewById(R.id.mla_landing_row_link_button);
            mNotesText = (TextView) itemView.findViewById(R.id.mla_landing_row_notes);
            mSeparator = itemView.findViewById(R.id.mla_landing_row_separator);
        }
    }
}
