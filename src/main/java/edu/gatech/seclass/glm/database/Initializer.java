/*
 * Creates and opens the app's SQLite database file through Android's SQLiteOpenHelper, which calls
 * onCreate only when the file does not exist yet; onCreate then runs the five table-creation
 * statements from Queries.
 */
package edu.gatech.seclass.glm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import edu.gatech.seclass.glm.database.utils.Queries;

public class Initializer extends SQLiteOpenHelper {

    private final static String TAG = Initializer.class.getCanonicalName();

    private static final String DATABASE_NAME = "grocery_list.db";
    private static final int DATABASE_VERSION = 1;


    /**
     * Nothing is created here: the file is opened or created at version 1 on the first request for
     * a readable or writable database.
     */
    public Initializer(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {

        db.execSQL(Queries.CREATE_USERS_TABLE);
        db.execSQL(Queries.CREATE_LISTS_TABLE);
        db.execSQL(Queries.CREATE_ITEM_TYPES_TABLE);
        db.execSQL(Queries.CREATE_ITEMS_TABLE);
        db.execSQL(Queries.CREATE_LIST_ITEMS_TABLE);

        Log.i(TAG, "Database initialized");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Not used as of yet. Useful when upgrading to a new DB.
    }
}
