/*
 * Drives the item picker, HierarchicalList, as a user reaches it from a list's Add Item menu, and
 * checks its catalogue through the ExpandableListView's adapter. The tests cover filtering by the
 * search box, adding a new item to the catalogue, and picking an item, which asks for a quantity
 * and returns to the list screen with the new row.
 */
package edu.gatech.seclass.glm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HierarchicalListTest {

    private static final String REFUSED = "Please Enter Valid Item Name or Matching Item Already Found in Database.";

    private HierarchicalList picker;
    private ExpandableListView catalogue;

    /** A catalogue with items in early and late categories; the picker opened from a list's Add Item. */
    @Before
    public void setUp() throws ClassNotFoundException {
        // Three catalogue items under distinct type codes, so each lands in its own group.
        Screens.catalogue(new Object[][] {{"Milk", 10}, {"Soymilk", 4}, {"Salmon", 13}});
        ListItemsDetails details = Screens.openList("Weekly");
        // Add Item starts the picker for this list; started builds it from the intent that details
        // sent.
        shadowOf(details).clickMenuItem(R.id.actionbarAddItem);
        picker = (HierarchicalList) Screens.started(details);
        catalogue = picker.findViewById(R.id.lvExp);
    }

    /** The items shown, as "category: name", group by group. */
    private List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (int g = 0; g < catalogue.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < catalogue.getExpandableListAdapter().getChildrenCount(g); c++) {
                shown.add(catalogue.getExpandableListAdapter().getGroup(g) + ": " + catalogue.getExpandableListAdapter().getChild(g, c));
            }
        }
        return shown;
    }

    private void search(String text) {
        ((EditText) picker.findViewById(R.id.ItemName)).setText(text);
    }

    @Test
    public void searchNarrowsTheCatalogueIgnoringCase() {
        // All 31 groups exist even though only three hold items; shown skips the empty ones, as
        // they have no children.
        assertEquals(31, catalogue.getExpandableListAdapter().getGroupCount());
        assertEquals(Arrays.asList("Beverages: Soymilk", "Dairy Products: Milk", "Fish and Seafood: Salmon"), shown());
        // Setting the text alone narrows the view, and mixed case still matches both Milk and the
        // milk inside Soymilk.
        search("MiLk");
        assertEquals(Arrays.asList("Beverages: Soymilk", "Dairy Products: Milk"), shown());
    }

    @Test
    public void addsAnItemToTheCatalogueUnlessEmptyOrListed() {
        shadowOf(picker).clickMenuItem(R.id.actionbarAddItemtoDB);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // A fragment of an existing name is refused too, giving a second toast with the same text.
        search("salm");
        shadowOf(picker).clickMenuItem(R.id.actionbarAddItemtoDB);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());

        search("Kale");
        shadowOf(picker).clickMenuItem(R.id.actionbarAddItemtoDB);
        ((Spinner) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setSelection(27);
        Screens.answer(null);
        assertEquals(Arrays.asList("Beverages: Soymilk", "Dairy Products: Milk", "Fish and Seafood: Salmon", "Produce: Kale"), shown());
    }

    @Test
    public void pickingAnItemAddsItToTheListWithItsQuantity() throws ClassNotFoundException {
        // Group 9, child 0 is where this test expects Milk; getFlatListPosition turns the packed
        // position into the row index that performItemClick needs.
        long milk = ExpandableListView.getPackedPositionForChild(9, 0);
        catalogue.performItemClick(null, catalogue.getFlatListPosition(milk), 0);
        Screens.answer("2 litres");
        ListItemsDetails list = (ListItemsDetails) Screens.started(picker);
        assertEquals("Weekly", ((TextView) list.findViewById(R.id.glistname)).getText().toString());
        assertEquals("Total Items: 1", ((TextView) list.findViewById(R.id.glistitemstatus)).getText().toString());
        Item row = (Item) ((android.widget.ListView) list.findViewById(R.id.glistitems)).getItemAtPosition(0);
        assertEquals("Milk 2 litres", row.getname() + " " + row.getquantity());
    }
}
