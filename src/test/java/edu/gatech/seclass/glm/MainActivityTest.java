/*
 * Walks the start screen as a user does: an empty list name is refused, a named list is added and
 * shown, and tapping it opens ListItemsDetails with that name as its title.
 */
package edu.gatech.seclass.glm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void createsAListAndOpensIt() throws ClassNotFoundException {
        Activity main = AppLauncher.start();
        assertTrue(main instanceof MainActivity);
        ListView lists = main.findViewById(R.id.glists);

        shadowOf(main).clickMenuItem(R.id.actionbarAddList);
        // answer types into the dialog's EditText and presses Add; the empty name leaves the list
        // view empty.
        Screens.answer("");
        assertEquals("Please Enter Valid List Name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lists.getCount());

        shadowOf(main).clickMenuItem(R.id.actionbarAddList);
        Screens.answer("Weekly");
        assertEquals(1, lists.getCount());
        assertEquals("Weekly", lists.getItemAtPosition(0));

        shadowOf(lists).performItemClick(0);
        // The details screen is built from the intent the tap started, as the system would.
        Activity details = Screens.started(main);
        assertTrue(details instanceof ListItemsDetails);
        assertEquals("Weekly", ((TextView) details.findViewById(R.id.glistname)).getText().toString());
    }
}
