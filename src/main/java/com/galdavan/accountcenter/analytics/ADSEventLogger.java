/*
 * Builds one request string per state or action and queues it with the AID in the DatabaseHandler.
 * trackState and trackAction differ only in the leading parameter. queue then appends the context
 * data, the AID, the epoch seconds and the local time, URL-encoding each value.
 */
package com.galdavan.accountcenter.analytics;

import android.app.Application;
import android.os.Build;

import com.galdavan.accountcenter.utility.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Turns tracked states and actions into analytics hits (form-encoded request strings with the
 * context data) and queues them in the DatabaseHandler, from which ADSEventDispatcher sends them.
 */
public class ADSEventLogger {

    private final Application application;

    public ADSEventLogger(Application application) {
        this.application = application;
    }

    /**
     * The time of a hit, in seconds since the epoch, as the hit's "ts" value.
     */
    public static String getTimestampString() {
        // Integer division drops milliseconds: 1700000000123 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String getDefaultUserAgent() {
        return String.format(Locale.US, "Mozilla/5.0 (Linux; U; Android %s; %s; %s Build/%s)",
                Build.VERSION.RELEASE, Locale.getDefault().toString().replace('_', '-'), Build.MODEL, Build.ID);
    }

    public void trackState(String state, Map<String, Object> contextData) {
        queue("pageName=" + encode(state), contextData);
    }

    public void trackAction(String action, Map<String, Object> contextData) {
        queue("pe=lnk_o&pev2=" + encode("AMACTION:" + action), contextData);
    }

    /**
     * contextData must not be null, because its entries are iterated directly.
     */
    private void queue(String hit, Map<String, Object> contextData) {
        String aid = Utility.getAID(application);
        StringBuilder request = new StringBuilder("ndh=1&").append(hit);
        // The context data sits between "&c." and "&.c". Null values are skipped: {"a b"=1,
        // "x"=null} yields "&c.&a+b=1&.c".
        request.append("&c.");
        for (Map.Entry<String, Object> entry : contextData.entrySet()) {
            if (entry.getValue() != null) {
                request.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue().toString()));
            }
        }
        request.append("&.c");
        request.append("&aid=").append(encode(aid));
        request.append("&ts=").append(getTimestampString());
        request.append("&t=").append(encode(currentLocalTime()));
        DatabaseHandler.getInstance(application).addAnalyticsMessage(new AnalyticsMessage(request.toString(), aid));
    }

    private static String currentLocalTime() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The
        // pattern "u" gives the day-of-week number and "Z" the zone offset.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss u Z", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date());
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
