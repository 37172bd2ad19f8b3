/*
 * Stores analytics messages in one SQLite table, one row per message with its request text, retry
 * count and an aid value, keyed by an autoincrementing _id. All callers share a single helper from
 * getInstance. Callers add rows, read one by id, rewrite a row's columns, remove rows, and pull
 * either a limited batch or the rows whose retries have passed a limit. Each method opens the
 * database itself, and the first open runs onCreate. A schema version change drops the table and
 * rebuilds it, so stored messages do not survive it.
 */
package com.galdavan.accountcenter.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ANALYTICS_DB";

    private static final String MSG = "message";
    private static final String RETRIES = "retries";
    /**
     * Column name for the value read and written through getAid and setAid.
     */
    private static final String SESSION_ID = "aid";

    private static final int SCHEMA_VERSION = 1;

    /**
     * Shared by both getInstance overloads, so whichever overload runs first decides the database
     * file for the whole process.
     */
    private static DatabaseHandler mInstance = null;

    private static final String TABLE_ANALYTICS = "analytics_message";

    private static final String KEY_ID = "_id";

    /**
     * Taken from the runtime class, so it is "DatabaseHandler" unless a subclass is used.
     */
    private final String TAG = this.getClass().getSimpleName();


    /**
     * Private Constructor.
     *
     * @param context Context.
     */
    private DatabaseHandler(Context context) {

        /*3rd argument to be passed is CursorFactory instance*/
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    /**
     * Private Parameterizable Constructor.
     *
     * @param context Context.
     * @param dbName  DB Name.
     */
    private DatabaseHandler(Context context, String dbName) {
        super(context, dbName, null, SCHEMA_VERSION);
    }

    /**
     * Method to return the Database instance.
     *
     * @param context Context.
     * @return DBObject
     */
    synchronized static public DatabaseHandler getInstance(Context context) {
        // The method is synchronized, so concurrent first calls cannot build two helpers. Later
        // calls return the same object whatever context they pass.
        if (mInstance == null) {
            mInstance = new DatabaseHandler(context);
        }
        return mInstance;
    }

    /**
     * Parameterizable method to return the Database instance.
     *
     * @param context Context.
     * @param dbName  DB Name.
     * @return DBObject
     */
    synchronized static public DatabaseHandler getInstance(Context context, String dbName) {
        // If an instance already exists, dbName has no effect and that instance is returned as is.
        if (mInstance == null) {
            mInstance = new DatabaseHandler(context, dbName);
        }
        return mInstance;
    }

    /**
     * Method to add Analytics Message
     *
     * @param analyticsMessage AnalyticsMessage.
     */
    public void addAnalyticsMessage(AnalyticsMessage analyticsMessage) {
        // Opens or creates the database on demand. On the first open this runs onCreate to build
        // the table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MSG, analyticsMessage.getRequestString());
        values.put(RETRIES, analyticsMessage.getRetries());
        values.put(SESSION_ID, analyticsMessage.getAid());
        Log.d(TAG, "Adding Message::" + values.get("_id") + ":::" + analyticsMessage.getRequestString() +
                ":::" + analyticsMessage.getAid() + ":::" + analyticsMessage.getRetries() + ":::" + TABLE_ANALYTICS);
        // The _id comes from AUTOINCREMENT. The row id, or -1 if the insert fails, is not returned
        // to the caller.
        db.insert(TABLE_ANALYTICS, null, values);

    }

    /**
     * Method to clear Analytics Table.
     */
    public void clearAnalyticsTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table. SQLite's AUTOINCREMENT counter is not reset, so
        // later inserts continue above the highest id used before.
        db.execSQL("DELETE FROM " + TABLE_ANALYTICS);
    }

    /**
     * Method to get Analytics Message.
     *
     * @param id int.
     * @return AnalyticsMessage
     */
    public AnalyticsMessage getAnalyticsMessage(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        AnalyticsMessage analyticsMessage = null;
        try {
            // The column order here must match the positional getInt and getString indexes read
            // below. The id is bound as a parameter rather than spliced into the SQL.
            cursor = db.query(TABLE_ANALYTICS, new String[]{KEY_ID,
                            MSG, RETRIES, SESSION_ID}, KEY_ID + "=?",
                    new String[]{String.valueOf(id)}, null, null, null, null);


            // When no row has this id, the method returns null.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Arguments are passed in the order id, message, retries, aid, matching the
                // projection above.
                analyticsMessage = new AnalyticsMessage(cursor.getInt(0),
                        cursor.getString(1), cursor.getInt(2), cursor.getString(3));
            }
        } finally
        {
            // Runs even if the query throws, so the cursor is always released.
            if (cursor != null) {
                cursor.close();
            }
        }
        return analyticsMessage;
    }

    /**
     * Method to get Analytics Message Count.
     *
     * @return int
     */
    public int getAnalyticsMsgCount() {
        // Counts by fetching every row and calling getCount, so the cost grows with the table
        // size.
        String countQuery = "SELECT * FROM " + TABLE_ANALYTICS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count;
        try {
            count = cursor.getCount();
        } finally {
            cursor.close();
        }
        return count;
    }

    /**
     * Method to get Expired Messages.
     *
     * @param maxRetries int.
     * @return List of AnalyticsMessage
     */
    public ArrayList<AnalyticsMessage> getExpiredMessages(int maxRetries) {
        ArrayList<AnalyticsMessage> expiredMessages = new ArrayList<AnalyticsMessage>();
        Cursor c = null;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // The comparison is strict. With maxRetries 3, a row at 3 retries is skipped and a row
            // at 4 is returned.
            c = db.rawQuery("SELECT * FROM " + TABLE_ANALYTICS + " WHERE " +
                    RETRIES + "> " + maxRetries, null);
            // moveToFirst is false for an empty result, which leaves the returned list empty.
            if (c.moveToFirst()) {
                do {
                    AnalyticsMessage analyticsMessage = new AnalyticsMessage();
                    // Columns are looked up by name, so the order that SELECT * returns them in
                    // does not matter.
                    analyticsMessage.setRequestString(c.getString(c.getColumnIndex(MSG)));
                    analyticsMessage.setRetries(c.getInt(c.getColumnIndex(RETRIES)));
                    analyticsMessage.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                    analyticsMessage.setAid(c.getString(c.getColumnIndex(SESSION_ID)));
                    expiredMessages.add(analyticsMessage);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return expiredMessages;
    }

    /**
     * Method to get Messages.
     *
     * @param recordsLimit int.
     * @return List of AnalyticsMessage
     */
    public ArrayList<AnalyticsMessage> getMessages(int recordsLimit) {
        ArrayList<AnalyticsMessage> messages = new ArrayList<AnalyticsMessage>();
        Cursor c = null;
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // There is no ORDER BY, so SQLite decides which rows fill the limit. LIMIT 0 returns
            // nothing, and in SQLite a negative limit means no upper bound.
            c = db.rawQuery("SELECT * FROM " + TABLE_ANALYTICS + " LIMIT " + recordsLimit, null);

            if (c.moveToFirst()) {
                do {
                    AnalyticsMessage analyticsMessage = new AnalyticsMessage();
                    analyticsMessage.setRequestString(c.getString(c.getColumnIndex(MSG)));
                    analyticsMessage.setRetries(c.getInt(c.getColumnIndex(RETRIES)));
                    analyticsMessage.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                    analyticsMessage.setAid(c.getString(c.getColumnIndex(SESSION_ID)));
                    messages.add(analyticsMessage);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return messages;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The declared column names must match the constants used by every query and ContentValues
        // in this class.
        String CREATE_ANALYTICS_TABLE = "CREATE TABLE " + TABLE_ANALYTICS + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + MSG + " TEXT,"
                + RETRIES + " INTEGER, "
                + SESSION_ID + " TEXT "
                + ")";
        sqLiteDatabase.execSQL(CREATE_ANALYTICS_TABLE);

    }

    /**
     * Any version change drops the table, so unsent messages are lost rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drop older table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ANALYTICS);

        // Create tables again
        onCreate(sqLiteDatabase);

    }

    /**
     * Method to remove Analytics Message.
     *
     * @param analyticsMessageId int.
     */
    public void removeAnalyticsMessage(int analyticsMessageId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = KEY_ID + "=?";
        // If no row has this id, the delete affects zero rows and nothing else happens.
        db.delete(TABLE_ANALYTICS, whereClause, new String[]{String.valueOf(analyticsMessageId)});
    }

    /**
     * Method to update Analytics Message.
     *
     * @param analyticsMessage AnalyticsMessage.
     * @return int
     */
    public int updateAnalyticsMessage(AnalyticsMessage analyticsMessage) {

        // All three data columns are overwritten from the message. The return value is the number
        // of rows updated: 1 when the id exists, 0 otherwise.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MSG, analyticsMessage.getRequestString());
        values.put(RETRIES, analyticsMessage.getRetries());
        values.put(SESSION_ID, analyticsMessage.getAid());

        // updating row
        return db.update(TABLE_ANALYTICS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(analyticsMessage.getId())});
    }
}
