/*
 * Shows the item catalogue as an expandable list of 31 categories and narrows it as the user types
 * in the search box. From it the user can add an item to the current grocery list with a quantity,
 * or add a new name to the catalogue under a chosen category. prepareListData rebuilds the shared
 * listDataHeader and listDataChild fields from the database; each refresh then builds a new
 * adapter over them and expands groups 0 to 30. The list name comes from the launching intent's
 * "listname" extra and is written into every list row added. After a list insert, control passes
 * to ListItemsDetails with the same extra, and this activity finishes.
 */
package edu.gatech.seclass.glm;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import edu.gatech.seclass.glm.database.Initializer;
import edu.gatech.seclass.glm.database.utils.TableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HierarchicalList extends AppCompatActivity {

    /**
     * The search box. Its text is both the catalogue filter and the name saved when a new
     * catalogue item is added.
     */
    private EditText hlisttext;
    /**
     * Name of the grocery list that rows are added to. It is an empty string when the activity is
     * started without extras.
     */
    private String listname;
    /**
     * Last quantity typed in the quantity dialog, kept as raw text such as "5 grams" and never
     * parsed.
     */
    private String itemqty;

    /**
     * Opens the database for each read and write. Each method that opens it closes it again before
     * returning.
     */
    private Initializer mHelper;
    /**
     * Category labels in type-code order. prepareListData replaces this list, so any adapter built
     * earlier keeps pointing at the old one; that is why a new adapter is built after each call.
     */
    List<String> listDataHeader;
    /**
     * Maps each category label in listDataHeader to the catalogue names shown under it. An empty
     * list means the category shows with no children.
     */
    HashMap<String, List<String>> listDataChild;
    ExpandableListView expListView;
    HierarchicalListAdapter listAdapter;



    /**
     * The order of setup matters: mHelper must exist before prepareListData reads the database,
     * and the lists must be filled before the adapter is built over them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hierarchical_list);

        Toolbar mToolbar= findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // requireNonNull throws if no action bar was set, so the toolbar must be installed on the
        // line above first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // getExtras returns null when the intent carries no extras; that case falls back to an
        // empty list name.
        Bundle extras = getIntent().getExtras();
        if(extras == null)
        {
            listname = "";
        }
        else
            listname = extras.getString("listname");

         // get the listview
        expListView = findViewById(R.id.lvExp);

        // The same field is read by the text watcher and the add-to-catalogue menu action below.
        hlisttext=findViewById(R.id.ItemName);

        // Created before prepareListData, which reads through it.
        mHelper = new Initializer(this);

        // preparing list data
        prepareListData("");

        // Built over the two fields just filled with an empty filter, so the whole catalogue shows
        // at first.
        listAdapter = new HierarchicalListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        // Indices 0 to 30 cover the 31 headers that prepareListData always adds, so every
        // category, including empty ones, opens expanded.
        expListView.expandGroup(0);
        expListView.expandGroup(1);
        expListView.expandGroup(2);
        expListView.expandGroup(3);
        expListView.expandGroup(4);
        expListView.expandGroup(5);
        expListView.expandGroup(6);
        expListView.expandGroup(7);
        expListView.expandGroup(8);
        expListView.expandGroup(9);
        expListView.expandGroup(10);
        expListView.expandGroup(11);
        expListView.expandGroup(12);
        expListView.expandGroup(13);
        expListView.expandGroup(14);
        expListView.expandGroup(15);
        expListView.expandGroup(16);
        expListView.expandGroup(17);
        expListView.expandGroup(18);
        expListView.expandGroup(19);
        expListView.expandGroup(20);
        expListView.expandGroup(21);
        expListView.expandGroup(22);
        expListView.expandGroup(23);
        expListView.expandGroup(24);
        expListView.expandGroup(25);
        expListView.expandGroup(26);
        expListView.expandGroup(27);
        expListView.expandGroup(28);
        expListView.expandGroup(29);
        expListView.expandGroup(30);

        // Listview child click listener: asks for a quantity and adds the item to the list
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            // Resolves the tapped name through the same listDataHeader and listDataChild fields
            // the current adapter was built from. Fields and adapter are always replaced together,
            // so positions stay in step.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                final EditText qty = new EditText(HierarchicalList.this);
                // The header at groupPosition is the key into listDataChild. prepareListData puts
                // an entry for every header, so the lookup finds a list.
                String childname = Objects.requireNonNull(listDataChild.get(listDataHeader.get(groupPosition))).get(childPosition);
                // The category label text, not its numeric code, is what gets stored in the list
                // row's item type column.
                String groupname = listDataHeader.get(groupPosition);

                TextView title = new TextView(HierarchicalList.this);
                title.setTextColor(ContextCompat.getColor(HierarchicalList.this,android.R.color.white));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                title.setTypeface(Typeface.SERIF);
                title.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                // The same colour is reused for the dialog buttons after the dialog is shown.
                title.setBackgroundColor(Color.parseColor("#b38793"));

                // Set the alert dialog title
                title.setText("Enter Quantity");
                // Fixed title height in pixels.
                title.setHeight(130);
                title.setGravity(Gravity.CENTER);

                // Nothing is written on Cancel; the row is written only in the Add handler below.
                AlertDialog dialog= new AlertDialog.Builder(HierarchicalList.this)
                        .setCustomTitle(title)
                        .setMessage("Enter the quantity of item with units e.g 5 grams.")
                        .setView(qty)
                        .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Taken exactly as typed. An empty box still inserts a row with an
                                // empty quantity.
                                itemqty = String.valueOf(qty.getText());
                                SQLiteDatabase db = mHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                // One list row: the list name from the intent, the tapped item,
                                // its category label, the quantity text, and a checked flag that
                                // starts as "No".
                                values.put(TableUtils.G_LIST_NAME, listname);
                                values.put(TableUtils.G_ITEM_NAME, childname);
                                values.put(TableUtils.IS_CHECKED, "No");
                                values.put(TableUtils.QUANTITY, itemqty);
                                values.put(TableUtils.G_ITEM_TYPE, groupname);

                                // Inserts a new row on every Add, so adding the same item twice
                                // gives two rows.
                                db.insert(TableUtils.T_LIST_ITEMS, null, values);
                                db.close();

                                // Opens the list's detail screen with the same list name. finish()
                                // removes this screen, so Back does not return to it.
                                Intent intent=new Intent(HierarchicalList.this, ListItemsDetails.class );
                                intent.putExtra("listname", listname);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("Cancel",null)
                        .create();
                dialog.show();
                // getButton is called after show(), when the dialog's buttons exist.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#b38793"));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#b38793"));
                // The click is reported as not consumed; the dialog is already showing by this
                // point.
                return false;
            }
        });

        // Only afterTextChanged does work; the filter runs once per edit, on the full box text.
        hlisttext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lowercased with the same default locale that prepareListData uses on names, so
                // matching ignores case: typing "MIL" filters with "mil" and still shows "Milk".
                String text=hlisttext.getText().toString().toLowerCase(Locale.getDefault());
                // Refills both fields, so a new adapter has to be built over the new lists.
                prepareListData(text);
                listAdapter = new HierarchicalListAdapter(HierarchicalList.this, listDataHeader, listDataChild);

                // setting list adapter
                expListView.setAdapter(listAdapter);
                // Every category is expanded again for the new adapter, including those left with
                // no matching children.
                expListView.expandGroup(0);
                expListView.expandGroup(1);
                expListView.expandGroup(2);
                expListView.expandGroup(3);
                expListView.expandGroup(4);
                expListView.expandGroup(5);
                expListView.expandGroup(6);
                expListView.expandGroup(7);
                expListView.expandGroup(8);
                expListView.expandGroup(9);
                expListView.expandGroup(10);
                expListView.expandGroup(11);
                expListView.expandGroup(12);
                expListView.expandGroup(13);
                expListView.expandGroup(14);
                expListView.expandGroup(15);
                expListView.expandGroup(16);
                expListView.expandGroup(17);
                expListView.expandGroup(18);
                expListView.expandGroup(19);
                expListView.expandGroup(20);
                expListView.expandGroup(21);
                expListView.expandGroup(22);
                expListView.expandGroup(23);
                expListView.expandGroup(24);
                expListView.expandGroup(25);
                expListView.expandGroup(26);
                expListView.expandGroup(27);
                expListView.expandGroup(28);
                expListView.expandGroup(29);
                expListView.expandGroup(30);
            }
        });


    }

    /**
     * Supplies the action that adds the search text as a new catalogue item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu into the action bar
        getMenuInflater().inflate(R.menu.menu_hlist, menu);
        return true;
    }

    /**
     * For example, with "Eggs" in the catalogue, typing "egg" leaves one child showing and is
     * refused, while "zzz" leaves every group empty and opens the category dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adding to the catalogue is refused when the search box is empty. It is also refused when
        // any group still lists a child for the current text, which counts as a match already
        // present.
        if (item.getItemId() == R.id.actionbarAddItemtoDB) {

            // Set to 1 if at least one group currently shows a child. With an empty box every name
            // matches, so a non-empty catalogue also blocks the add.
            int matchfound = 0;
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                if (listAdapter.getChildrenCount(i) > 0) {
                    matchfound = 1;
                }
            }
            // Saved exactly as typed, keeping its case, even though matching used the lowercased
            // form.
            String itemname = hlisttext.getText().toString();

            // The length test repeats the empty-string test. Either an empty name or any visible
            // match shows the toast and writes nothing.
            if (itemname.equals("") || itemname.length()==0 || matchfound == 1 ) {
                Toast.makeText(getApplicationContext(), "Please Enter Valid Item Name or Matching Item Already Found in Database.", Toast.LENGTH_LONG).show();
            } else {

                // The spinner position plus one becomes the stored type code, so this order
                // decides the code each label saves. For example, "Bakery" sits at position 2 and
                // stores 3.
                final Spinner spinner = new Spinner(HierarchicalList.this);
                List<String> spinnerArray = new ArrayList<String>();
                spinner.setPopupBackgroundResource(R.drawable.spinner);
                spinner.setBackgroundColor(Color.parseColor("#b38793"));
                spinnerArray.add("Alcoholic Drinks");
                spinnerArray.add("Baby Products");
                spinnerArray.add("Bakery");
                spinnerArray.add("Beverages");
                spinnerArray.add("Canned Foods");
                spinnerArray.add("Car Care Products");
                spinnerArray.add("Clothes");
                spinnerArray.add("Coffee, Tea and Hot Chocolate");
                spinnerArray.add("Cosmetics");
                spinnerArray.add("Dairy Products");
                spinnerArray.add("Diet Foods");
                spinnerArray.add("Electrical Products");
                spinnerArray.add("Fish and Seafood");
                spinnerArray.add("Frozen");
                spinnerArray.add("Grains and Pasta");
                spinnerArray.add("Home and Kitchen");
                spinnerArray.add("Home Baking");
                spinnerArray.add("House Cleaning Products");
                spinnerArray.add("Meat, Poultry and Sausages");
                spinnerArray.add("Newspapers");
                spinnerArray.add("Office Supplies");
                spinnerArray.add("Oils");
                spinnerArray.add("Other");
                spinnerArray.add("Personal Hygiene");
                spinnerArray.add("Pet Supplies");
                spinnerArray.add("Pharmacy");
                spinnerArray.add("Preserves");
                spinnerArray.add("Produce");
                spinnerArray.add("Ready Meals");
                spinnerArray.add("Snacks");
                spinnerArray.add("Spices, Sauces and Condiments");

                // Standard platform layouts are used for both the closed spinner and its dropdown
                // rows.
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerArray);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);

                // Styled like the quantity dialog title.
                TextView title = new TextView(HierarchicalList.this);
                title.setTextColor(ContextCompat.getColor(HierarchicalList.this,android.R.color.white));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                title.setTypeface(Typeface.SERIF);
                title.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                title.setBackgroundColor(Color.parseColor("#b38793"));

                // Set the alert dialog title
                title.setText("Add Item to DB");
                title.setHeight(130);
                title.setGravity(Gravity.CENTER);

                // The category is read from the spinner only when Add is pressed.
                AlertDialog dialog = new AlertDialog.Builder(HierarchicalList.this)
                        .setCustomTitle(title)
                        .setMessage("Press below to select the category of the item.")
                        .setView(spinner)
                        .setPositiveButton("Add", new DialogInterface.OnClickListener(){
                            // Reads the spinner selection at click time. It defaults to the first
                            // entry, "Alcoholic Drinks", which stores code 1.
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // item types are stored 1-based
                                int itemtype = spinner.getSelectedItemPosition() + 1;
                                // Only the name and numeric type are written to the catalogue
                                // table.
                                SQLiteDatabase db = mHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put(TableUtils.ITEM_NAME, hlisttext.getText().toString());
                                values.put(TableUtils.ITEM_TYPE, itemtype);

                                // Nothing here checks for a row with the same name; the only
                                // duplicate guard is the visible-match test above.
                                db.insert(TableUtils.T_ITEMS, null, values);
                                db.close();

                                // Reloads with an empty filter, so the full catalogue, including
                                // the new item, shows even though the search box still holds its
                                // text.
                                prepareListData("");
                                listAdapter = new HierarchicalListAdapter(HierarchicalList.this, listDataHeader, listDataChild);

                                // setting list adapter
                                expListView.setAdapter(listAdapter);
                                // The new adapter's 31 groups are expanded as in onCreate.
                                expListView.expandGroup(0);
                                expListView.expandGroup(1);
                                expListView.expandGroup(2);
                                expListView.expandGroup(3);
                                expListView.expandGroup(4);
                                expListView.expandGroup(5);
                                expListView.expandGroup(6);
                                expListView.expandGroup(7);
                                expListView.expandGroup(8);
                                expListView.expandGroup(9);
                                expListView.expandGroup(10);
                                expListView.expandGroup(11);
                                expListView.expandGroup(12);
                                expListView.expandGroup(13);
                                expListView.expandGroup(14);
                                expListView.expandGroup(15);
                                expListView.expandGroup(16);
                                expListView.expandGroup(17);
                                expListView.expandGroup(18);
                                expListView.expandGroup(19);
                                expListView.expandGroup(20);
                                expListView.expandGroup(21);
                                expListView.expandGroup(22);
                                expListView.expandGroup(23);
                                expListView.expandGroup(24);
                                expListView.expandGroup(25);
                                expListView.expandGroup(26);
                                expListView.expandGroup(27);
                                expListView.expandGroup(28);
                                expListView.expandGroup(29);
                                expListView.expandGroup(30);
                            }
                        })
                        .setNegativeButton("Cancel",null)
                        .create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#b38793"));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#b38793"));
            }
        }
        // false is returned for every menu item, including after the add action has been handled.
        return false;
    }

    /**
     * Fills listDataHeader with the 31 categories in type-code order, empty ones included, and
     * listDataChild with the catalogue names of each category whose lowercased form contains text.
     */
    private void prepareListData(String text) {
        // New lists replace the old ones rather than being cleared, so an existing adapter keeps
        // its own data until it is replaced.
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        // Headers come from ListItemsDetails.itemtype for codes 1 to 31 in order. Each one gets an
        // empty child list, so categories with no matches still appear.
        for (int i = 1; i <= 31; i++) {
            String category = ListItemsDetails.itemtype(String.valueOf(i));
            listDataHeader.add(category);
            listDataChild.put(category, new ArrayList<>());
        }
        // Opened for this read only and closed at the end.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Every catalogue row is read; filtering happens in Java, not in SQL.
        Cursor cursor = db.rawQuery("select * from T_ITEMS", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.ITEM_NAME));
            // The stored type code is turned into a label and used as the map key. A row whose
            // label is not among the 31 headers gets null here.
            List<String> children = listDataChild.get(ListItemsDetails.itemtype(cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.ITEM_TYPE))));
            // Rows with no matching category are skipped. An empty filter is contained in every
            // name, so it keeps every row.
            if (children != null && name.toLowerCase(Locale.getDefault()).contains(text)) {
                children.add(name);
            }
        }
        // The cursor is closed before the database it came from.
        cursor.close();
        db.close();
    }
}
