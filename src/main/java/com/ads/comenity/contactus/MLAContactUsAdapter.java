/*
 * Backs a RecyclerView list of contact entries, inflating each row from one layout. Binding looks
 * up the item at that position, attaches click handlers to its two phone-number views, and hands
 * the holder and item to the theme manager to fill in. A click on either number is forwarded, with
 * its item and position, to the single listener set through
 * setMLAContactUsListItemOnClickListener. That listener must be set before any row is clicked. The
 * list passed in is stored by reference, so later changes to it appear after a data-set
 * notification.
 */
package com.ads.comenity.contactus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ads.comenity.R;
import com.ads.comenity.utility.model.ContactUsItem;
import com.ads.comenity.utility.theme.MLAThemeManager;

import java.util.List;

public class MLAContactUsAdapter extends RecyclerView.Adapter<MLAContactUsViewHolder> {

    private MLAContactUsListItemOnClickListener mListItemOnClickListener;
    private List<ContactUsItem> data;
    private LayoutInflater inflater=null;
    private Context context;

    /**
     * @param context Context
     * @param siteList List
     */

    public MLAContactUsAdapter(Context context, List<ContactUsItem> siteList) {

        this.context=context;
        // The inflater is created once from the context and reused for every row.
        this.inflater= LayoutInflater.from(context);
        this.data=siteList;

    }

    // Inflate the layout when view holder is created
    @Override
    public MLAContactUsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View view = inflater.inflate(R.layout.mla_contact_us_row_item, parent, false);
        MLAContactUsViewHolder holder= new MLAContactUsViewHolder(view);
        return holder;
    }

    //Binding the data from the data list into the view elements.
    @Override
    public void onBindViewHolder(final MLAContactUsViewHolder holder, int position) {
        bindViews(holder, position);
    }

    /**
     * @param holder MLAContactUsViewHolder
     * @param position int
     */
    private void bindViews(final MLAContactUsViewHolder holder, final int position) {

        // The item and position are captured as finals for the listeners; when a row is rebound to
        // another position, new listeners replace these.
        final ContactUsItem contactUsItem = data.get(position);

        holder.firstPhoneNoTextValueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view, contactUsItem, position);
            }
        });

        holder.secondPhoneNoTextValueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view, contactUsItem, position);
            }
        });

        // Row text and styling come from the theme manager, not from this adapter.
        MLAThemeManager.getInstance().setContactUsItemTheme(holder, contactUsItem);
    }

    // Return the size of the contact list
    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count.
        return data.size();
    }

    /**
     * @return List
     */
    public List<ContactUsItem> getList() {
        return data;
    }

    /**
     * @param holder MLAContactUsViewHolder
     * @param contactUsItem ContactUsItem
     * @param position int
     */
    public void onItemClick(final View holder, final ContactUsItem contactUsItem, final int position) {
        // Requires a listener set beforehand; without one this call fails with a
        // NullPointerException.
        mListItemOnClickListener.onMLAContactUsListListItemClicked(holder, contactUsItem, position);
    }

    /**
     * @param mListItemOnClickListener MLAContactUsListItemOnClickListener
     */
    public void setMLAContactUsListItemOnClickListener(MLAContactUsListItemOnClickListener mListItemOnClickListener) {
        this.mListItemOnClickListener = mListItemOnClickListener;
    }

    /**
     * MLAContactUsListItemOnClickListener
     */
    public interface MLAContactUsListItemOnClickListener  {
        /**
         * @param holder View
         * @param contactUsItem ContactUsItem
         * @param position int
         */
        void onMLAContactUsListListItemClicked(View holder, ContactUsItem contactUsItem, int position);
    }
}
