/*
 * Checks the list screen, ListItemsDetails, for the list Weekly: how its rows show, and each menu
 * action on them, from voice and pasted input through quantity changes, checks, deletion,
 * renaming, sharing and opening the picker. Rows are read back by building each adapter view, and
 * stored IS_CHECKED values are read straight from the database, so both what is shown and what is
 * kept are asserted. Dialogs are answered through Screens, which presses the positive button and
 * runs the main looper.
 */
package edu.gatech.seclass.glm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import edu.gatech.seclass.glm.database.Initializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListItemsDetailsTest {

    private static final String FORMAT = "Please Format Input Properly Like 'Add Item Milk Quantity 3 Box and Eggs Quantity 02 Dozen'.";

    private ListItemsDetails details;
    private ListView items;

    /** A catalogue, and two lists: Weekly, opened from the start, and Other, which holds a checked row. */
    @Before
    public void setUp() throws ClassNotFoundException {
        Screens.catalogue(new Object[][] {{"Milk", 10}, {"Soymilk", 4}, {"Eggs", 10}, {"Bread", 3}, {"Smoked Andouille", 19}});
        // List rows are written straight into T_LIST_ITEMS, keyed only by list name, before Weekly
        // exists in T_LISTS; Other never gets a T_LISTS row and serves only to show that actions
        // on Weekly leave it alone.
        SQLiteDatabase db = new Initializer(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String[] row : new String[][] {{"Weekly", "Milk", "Yes", "1 gallon", "Dairy Products"},
                {"Weekly", "Bread", "No", "2", "Bakery"}, {"Other", "Eggs", "Yes", "12", "Dairy Products"}}) {
            ContentValues values = new ContentValues();
            values.put("G_LIST_NAME", row[0]);
            values.put("G_ITEM_NAME", row[1]);
            values.put("IS_CHECKED", row[2]);
            values.put("QUANTITY", row[3]);
            values.put("G_ITEM_TYPE", row[4]);
            db.insert("T_LIST_ITEMS", null, values);
        }
        db.close();
        // openList adds Weekly through the Add List dialog and taps it, so the screen shows the
        // two Weekly rows seeded above.
        details = Screens.openList("Weekly");
        items = details.findViewById(R.id.glistitems);
    }

    /** Each row as shown, its name and quantity texts joined, with "[x]" when it is ticked. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so each text comes from
            // the item at i alone.
            View row = items.getAdapter().getView(i, null, items);
            rows.add(((TextView) row.findViewById(R.id.ItemName)).getText() + "" + ((TextView) row.findViewById(R.id.ItemQty)).getText()
                    + (((CheckBox) row.findViewById(R.id.checkoff)).isChecked() ? " [x]" : ""));
        }
        return rows;
    }

    private String total() {
        return ((TextView) details.findViewById(R.id.glistitemstatus)).getText().toString();
    }

    private void menu(int id) {
        shadowOf(details).clickMenuItem(id);
    }

    private void speak(String text) {
        menu(R.id.actionbarSpeakNow);
        // The Speak menu starts the recognizer for a result; the test takes that intent and hands
        // back one recognized phrase as if the recognizer had answered.
        Intent recognizer = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text)));
        shadowOf(details).receiveResult(recognizer, Activity.RESULT_OK, answer);
    }

    private String checkedIn(String list) {
        SQLiteDatabase db = new Initializer(details).getReadableDatabase();
        StringBuilder checked = new StringBuilder();
        // The query has no ORDER BY, so the joined text follows the order SQLite returns; a list
        // with no rows gives the empty string.
        try (android.database.Cursor cursor = db.rawQuery("select IS_CHECKED from T_LIST_ITEMS where G_LIST_NAME = ?", new String[] {list})) {
            while (cursor.moveToNext()) {
                checked.append(cursor.getString(0)).append(' ');
            }
        }
        db.close();
        return checked.toString().trim();
    }

    @Test
    public void showsTheListByCategoryWithItsTotalAndChecks() {
        // Bread (Bakery) comes before Milk (Dairy Products), and only Milk, stored as Yes, shows
        // ticked.
        assertEquals(Arrays.asList("Bread : Qty 2", "Milk : Qty 1 gallon [x]"), rows());
        assertEquals("Total Items: 2", total());
    }

    @Test
    public void addsItemsByVoice() {
        // Names are matched to the catalogue regardless of case and shown with its spelling,
        // quantities are kept as spoken, a second Milk becomes its own row, and the trailing "and"
        // adds nothing.
        speak("add item milk quantity 3 box and soymilk quantity 1 and eggs quantity 02 dozen and smoked andouille quantity 1 and");
        assertEquals(Arrays.asList("Bread : Qty 2", "Soymilk : Qty 1", "Milk : Qty 1 gallon [x]", "Milk : Qty 3 box", "Eggs : Qty 02 dozen",
                "Smoked Andouille : Qty 1"), rows());
        assertEquals("Total Items: 6", total());

        // Phrases the parser rejects: no "add item" start, an item absent from the catalogue, and
        // a missing quantity; none of them changes the six rows.
        speak("remove milk");
        assertEquals(FORMAT, ShadowToast.getTextOfLatestToast());
        speak("add item caviar quantity 1");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This Item is not Found in Database."));
        speak("add item milk");
        assertEquals(FORMAT, ShadowToast.getTextOfLatestToast());
        assertEquals(6, items.getCount());

        // With activity checking on, no activity resolves the recognizer intent, so Speak shows
        // the not-supported toast instead of starting it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(R.id.actionbarSpeakNow);
        assertEquals(details.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    /** Real text measurement, so that a long line wraps in the paste box as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsItemsByPastedText() {
        menu(R.id.actionbarPasteText);
        Screens.answer("");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please paste the text in correct format"));

        // The long quantity wraps in the paste box, yet its whole text must come back as one row.
        String quantity = "1 carton" + " of the large size".repeat(30);
        menu(R.id.actionbarPasteText);
        Screens.answer("Eggs : Qty 12\nSoymilk : Qty " + quantity);
        assertEquals(Arrays.asList("Bread : Qty 2", "Soymilk : Qty " + quantity, "Milk : Qty 1 gallon [x]", "Eggs : Qty 12"), rows());
        assertEquals("Total Items: 4", total());

        menu(R.id.actionbarPasteText);
        // A line without " : Qty " is refused and adds nothing.
        Screens.answer("Eggs 12");
        assertEquals("Please paste items properly one per line like 'Milk : Qty 3 Box'.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, items.getCount());
    }

    @Test
    public void changesTheQuantityOfTheTappedItem() {
        // Before any row is tapped there is no selection to change.
        menu(R.id.actionbarChangeQty);
        assertEquals("No Item is Selected", ShadowToast.getTextOfLatestToast());

        // Tapping row 0 selects Bread, the first row shown.
        shadowOf(items).performItemClick(0);
        menu(R.id.actionbarChangeQty);
        Screens.answer("");
        assertEquals("Please Enter Valid Quantity", ShadowToast.getTextOfLatestToast());
        menu(R.id.actionbarChangeQty);
        Screens.answer("3 loaves");
        assertEquals("Bread : Qty 3 loaves", rows().get(0));
    }

    @Test
    public void checksAndUnchecksTheTappedItem() {
        shadowOf(items).performItemClick(0);
        menu(R.id.actionbarCheck);
        assertEquals("Bread : Qty 2 [x]", rows().get(0));
        menu(R.id.actionbarUnCheck);
        assertEquals("Bread : Qty 2", rows().get(0));
    }

    @Test
    public void clearsTheChecksOfThisListOnly() {
        // Clear all resets the checks of Weekly only; the Other row keeps its stored Yes.
        menu(R.id.actionbarClearall);
        assertEquals(Arrays.asList("Bread : Qty 2", "Milk : Qty 1 gallon"), rows());
        assertEquals("Yes", checkedIn("Other"));
    }

    @Test
    public void deletesTheTappedItemAfterYes() {
        shadowOf(items).performItemClick(0);
        menu(R.id.actionbarDeleteItem);
        // The delete confirmation has no input view, so answer(null) only presses Yes.
        Screens.answer(null);
        assertEquals(Arrays.asList("Milk : Qty 1 gallon [x]"), rows());
        assertEquals("Total Items: 1", total());
    }

    @Test
    public void renamesTheListAndItsItemsFollow() throws ClassNotFoundException {
        menu(R.id.actionbarRename);
        Screens.answer("");
        assertEquals("Please Enter Valid List Name", ShadowToast.getTextOfLatestToast());

        menu(R.id.actionbarRename);
        Screens.answer("Monthly");
        assertEquals("Monthly", ((TextView) details.findViewById(R.id.glistname)).getText().toString());
        // Both seeded rows now carry the new list name, with their check states kept.
        assertEquals("Yes No", checkedIn("Monthly"));
        // A fresh start of the app lists the renamed list, read from T_LISTS.
        Activity main = AppLauncher.start();
        assertEquals("Monthly", ((ListView) main.findViewById(R.id.glists)).getItemAtPosition(0));
    }

    @Test
    public void deletesTheListAfterYes() throws ClassNotFoundException {
        menu(R.id.actionbarDeleteList);
        Screens.answer(null);
        // Deleting returns to the start screen, which has no lists left, and the list's rows are
        // gone from T_LIST_ITEMS.
        Activity main = Screens.started(details);
        assertTrue(main instanceof MainActivity);
        assertEquals(0, ((ListView) main.findViewById(R.id.glists)).getCount());
        assertEquals("", checkedIn("Weekly"));
    }

    @Test
    public void sharesTheListAsNameAndQuantityLines() {
        menu(R.id.actionbarShareList);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Weekly", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text has one name-and-quantity line per row in shown order, without check
        // marks, so Paste Text can read it back.
        assertEquals("Bread : Qty 2\nMilk : Qty 1 gallon", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addItemOpensThePickerForThisList() {
        menu(R.id.actionbarAddItem);
        Intent picker = shadowOf(details).getNextStartedActivity();
        assertEquals(HierarchicalList.class.getName(), picker.getComponent().getClassName());
        assertEquals("Weekly", picker.getStringExtra("listname"));
        // The list screen finishes as it opens the picker, which reopens the list after a pick.
        assertTrue(details.isFinishing());
    }
}
