/*
 * Caches the eleven text views of one contact-us row. They are looked up once, when the holder is
 * built, so each later bind of a recycled row can set text and colours without searching the view
 * tree again. Every lookup is cast to TextView, so every listed id, the line separator's included,
 * must name a TextView or a subclass of it in the row layout.
 */
package com.ads.comenity.contactus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ads.comenity.R;

/**
 * Holds the text views of one contact-us row; MLAThemeManager fills and colours them.
 */
public class MLAContactUsViewHolder extends RecyclerView.ViewHolder {

    public TextView headerTextTV;
    public TextView firstPhoneTextTV;
    public TextView firstPhoneNoTextValueTV;
    public TextView secondPhoneNoTextTV;
    public TextView secondPhoneNoTextValueTV;
    public TextView contactHoursTextTV;
    public TextView contactHoursTextValueTV;
    public TextView contactHoursNoteTextTV;
    public TextView addressTextTV;
    public TextView addressTextValueTV;
    public TextView lineSeparatorTV;

    /**
     * An id absent from itemView leaves its field null, and any later use of that field throws. A
     * view of another type throws ClassCastException here instead.
     */
    public MLAContactUsViewHolder(View itemView) {
        super(itemView);
        headerTextTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_header);
        firstPhoneTextTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_first_phone);
        firstPhoneNoTextValueTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_first_phone_value);
        secondPhoneNoTextTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_second_phone);
        secondPhoneNoTextValueTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_second_phone_value);
        contactHoursTextTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_hours);
        contactHoursTextValueTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_hours_value);
        contactHoursNoteTextTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_hours_note);
        addressTextTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_address);
        addressTextValueTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_address_value);
        lineSeparatorTV = (TextView) itemView.findViewById(R.id.mla_contact_us_text_line_separator);
    }
}
