package edu.gatech.seclass.glm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import edu.gatech.seclass.glm.database.Initializer;
import edu.gatech.seclass.glm.database.utils.TableUtils;

/** Steps a user takes, shared by the tests: answering a dialog, and reaching a list from the start. */
final class Screens {

    private Screens() {}

    /** Stores items in the catalogue, each {name, type code}, as the item picker's Add Item to DB does. */
    static void catalogue(Object[][] items) {
        SQLiteDatabase db = new Initializer(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (Object[] item : items) {
            ContentValues values = new ContentValues();
            values.put(TableUtils.ITEM_NAME, (String) item[0]);
            values.put(TableUtils.ITEM_TYPE, (Integer) item[1]);
            db.insert(TableUtils.T_ITEMS, null, values);
        }
        db.close();
    }

    /** Types text into the latest dialog's own view, if it has one, and presses the given button. */
    static void answer(String text, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((TextView) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(String text) {
        answer(text, DialogInterface.BUTTON_POSITIVE);
    }

    /** Starts the app, adds a list through the Add List dialog and taps it, as a user does. */
    static ListItemsDetails openList(String name) throws ClassNotFoundException {
        Activity main = AppLauncher.start();
        shadowOf(main).clickMenuItem(R.id.actionbarAddList);
        answer(name);
        ListView lists = main.findViewById(R.id.glists);
        shadowOf(lists).performItemClick(lists.getCount() - 1);
        return (ListItemsDetails) started(main);
    }

    /** Builds the activity that the given one started last, from the intent it started it with. */
    static Activity started(Activity from) throws ClassNotFoundException {
        Activity activity = AppLauncher.start(shadowOf(from).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
