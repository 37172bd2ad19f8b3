package com.galdavan.accountcenter.bus.interfaces;

/**
 * Base of the date listeners handed to the scrolling calendar.
 */
public abstract class CalendarDateSelectedCallbackImpl implements CalendarSelectedDateCallBack {
}
