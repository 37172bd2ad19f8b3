package com.galdavan.accountcenter.bus.interfaces;

import java.io.Serializable;
import java.util.Date;

/**
 * Receives the date picked on the scrolling calendar. It travels as a route property, so it is
 * Serializable.
 */
public interface CalendarSelectedDateCallBack extends Serializable {
    void OnDateSelected(Date date);
}
