/*
 * Shows one grocery list's items grouped by category and lets the user change them, with the list
 * name held in glistnameview as the key for every list-wide read and write against T_LIST_ITEMS
 * and T_LISTS. builddisplay rebuilds the whole ListView from the database after each change,
 * pulling one category at a time through updatelistitems. A row click stores selecteditem, and the
 * quantity, delete, check and uncheck menu actions then update that row by its ID. Items can also
 * be added in bulk from speech results or pasted text: each name is looked up in T_ITEMS, its type
 * number is turned into a category name by itemtype, and a new list row is inserted.
 */
package edu.gatech.seclass.glm;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import edu.gatech.seclass.glm.database.Initializer;
import edu.gatech.seclass.glm.database.utils.TableUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Expects the list name under the intent extra "listname"; other screens reached from here get the
 * name back under the same key.
 */
public class ListItemsDetails extends AppCompatActivity {

    /**
     * glistitemstatusview shows the item total and glistitemsview is the list itself. The field
     * itemqty is filled only by the change-quantity dialog.
     */
    private String itemqty, pastedtxt;
    /**
     * The text of glistnameview is the list's name and is read back as G_LIST_NAME in queries,
     * inserts, the rename and the list delete, so it must be set before builddisplay first runs.
     */
    private TextView glistnameview, glistitemstatusview;
    private ListView glistitemsview;
    /**
     * Null until a row is clicked and again after that row is deleted; the quantity, delete, check
     * and uncheck actions refuse to run while it is null.
     */
    private Item selecteditem;
    /**
     * Each operation opens its own database handle from this helper and closes it when done,
     * rather than keeping one open for the activity's life.
     */
    private Initializer mHelper;
    private static final String TAG = "ListDetails";
    /**
     * Replaced with a new adapter on every builddisplay, so positions from the click listener
     * always refer to the latest rebuild.
     */
    private ItemAdapter glistitemsadapter;
    /**
     * Registered in onCreate because an activity-result launcher must be registered before the
     * activity is started; the speak menu action only launches it.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_items_details);
        // The toolbar must become the support action bar before getSupportActionBar is called, or
        // requireNonNull below would throw.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mHelper = new Initializer(this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        glistnameview=findViewById(R.id.glistname);
        glistitemstatusview=findViewById(R.id.glistitemstatus);
        glistitemsview=findViewById(R.id.glistitems);
        Bundle extras = getIntent().getExtras();
        // With no extras the name view stays empty, so every list query then matches an empty list
        // name.
        if(extras==null)
        {
            glistnameview.setText(null);
        }
        else
        {
            String listName = extras.getString("listname");
            glistnameview.setText(listName);
        }
        // The list is filled before listeners are attached, and glistitemsadapter is set here,
        // which the click listener relies on.
        builddisplay();

        glistitemsview.setOnItemClickListener((parent, v, position, id) -> {

            // The adapter position, not the child index, picks the Item, so the selection is right
            // even when the list is scrolled.
            selecteditem = glistitemsadapter.getItem(position);
            // getCount counts every row, but only visible rows are children, so getChildAt returns
            // null past them; the catch logs the resulting exception and the loop goes on,
            // resetting every visible row to the plain color.
            for(int i=0; i<parent.getCount(); i++){
                try{
                    parent.getChildAt(i).setBackgroundColor(Color.parseColor("#c6a6ae"));
                }catch(Exception e){
                    Log.e("error", e.toString());
                }
            }
            // the clicked row view; its child index differs from the position once the list is scrolled
            v.setBackgroundColor(Color.parseColor("#9c6372"));
        });
        // Runs after the speech recognizer returns; nothing happens when the user cancels, because
        // the result code is then not RESULT_OK.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (null != data) {
                            // The first entry of EXTRA_RESULTS is the recognizer's top-ranked
                            // transcription, and only that one is parsed.
                            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            // Voice input must begin with "add item " and may chain items with the
                            // word "and". For "add item milk quantity 3 box and eggs quantity 02
                            // dozen", the first pass yields item "milk" with quantity "3 box" and
                            // the second yields "eggs" with "02 dozen". The match is case-sensitive.
                            if(results!=null && results.get(0).contains("add item ")) {
                                // replace drops every occurrence of "add item " anywhere in the
                                // text, so words before the first one stay at the front of the
                                // first segment.
                                String input = results.get(0).replace("add item ", "");
                                // Each pass removes one segment from the front of input, and the
                                // loop ends once nothing is left.
                                while(!input.equals(""))
                                {
                                    // The space added at the end lets a closing "and" match, and
                                    // a word that only begins with "and" splits nothing.
                                    int indexOfAndCommand = (input+" ").indexOf(" and ");
                                    String valfoundstring="";
                                    if(indexOfAndCommand!=-1)
                                    {
                                        // In "milk quantity 3 box and eggs quantity 02 dozen", "
                                        // and " is found at index 19, so the segment is the first
                                        // 19 characters and substring(23) leaves " eggs quantity
                                        // 02 dozen", which trim cleans.
                                        valfoundstring = input.substring(0,indexOfAndCommand);
                                        // Only this segment and its " and" come off the front, so
                                        // later segments stay whole.
                                        input = input.substring(indexOfAndCommand+4).trim();
                                    }
                                    else
                                    {
                                        valfoundstring = input;
                                        // The last segment has no "and" after it, so removing it
                                        // empties input and ends the loop.
                                        input = input.replace(valfoundstring,"");
                                    }
                                    // The leading space stops a word that merely ends in
                                    // "quantity" from counting as the keyword.
                                    int indexOfQuantityCommand = valfoundstring.indexOf(" quantity");
                                    String itemvalue="";
                                    String itemqty="";
                                    if(indexOfQuantityCommand!=-1)
                                    {
                                        // For "milk quantity 3 box" the index is 4, giving item
                                        // "milk", and substring(5) gives "quantity 3 box", from
                                        // which removing "quantity " leaves "3 box".
                                        itemvalue = valfoundstring.substring(0,indexOfQuantityCommand);
                                        itemqty = valfoundstring.substring(indexOfQuantityCommand+1).replace("quantity ","");
                                    }
                                    // A segment without " quantity" leaves both strings empty and
                                    // lands here, so one malformed segment shows this toast while
                                    // the other segments are still processed.
                                    if(itemvalue.equals("") || itemvalue.length()==0 || itemqty.equals("") || itemqty.length()==0)
                                    {
                                        Toast toast = Toast.makeText(getApplicationContext(),
                                                "Please Format Input Properly Like 'Add Item Milk Quantity 3 Box and Eggs Quantity 02 Dozen'.", Toast.LENGTH_LONG);
                                        toast.show();

                                    }
                                    else {
                                        String itemtype="";
                                        String itemname="";
                                        SQLiteDatabase db = mHelper.getReadableDatabase();

                                        // COLLATE NOCASE lets the spoken name match the catalog
                                        // regardless of letter case, and only the first matching
                                        // row is used.
                                        String q = "select * from T_ITEMS where ITEM_NAME = ? COLLATE NOCASE";

                                        Cursor cursor = db.rawQuery(q, new String[]{itemvalue});

                                        if (null != cursor && cursor.getCount() > 0) {
                                            cursor.moveToFirst();

                                            // ITEM_TYPE holds a type number as text; itemtype
                                            // turns it into the category name that builddisplay
                                            // later groups by, so the stored G_ITEM_TYPE must be
                                            // one of those names for the row to show.
                                            itemtype = itemtype(cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.ITEM_TYPE)));
                                            // The catalog's spelling of the name is stored, not
                                            // the spoken one, so "MILK" spoken is saved as the
                                            // catalog writes it.
                                            itemname = cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.ITEM_NAME));
                                            db.close();

                                            // Inserting Row
                                            db =mHelper.getWritableDatabase();
                                            ContentValues values = new ContentValues();
                                            values.put(TableUtils.G_LIST_NAME, glistnameview.getText().toString());
                                            values.put(TableUtils.G_ITEM_NAME, itemname);
                                            // New rows always start unchecked.
                                            values.put(TableUtils.IS_CHECKED,"No");
                                            values.put(TableUtils.QUANTITY,itemqty);
                                            values.put(TableUtils.G_ITEM_TYPE,itemtype);
                                            db.insert(TableUtils.T_LIST_ITEMS, null, values);
                                            db.close(); // Closing database connection

                                            // The list is rebuilt and the toast shown once per
                                            // added item, so a chained command refreshes the view
                                            // several times.
                                            builddisplay();
                                            Toast toast = Toast.makeText(getApplicationContext(), "Item(s) Have Been Added", Toast.LENGTH_LONG);
                                            toast.show();
                                        } else {
                                            // A name not in T_ITEMS only produces this toast; the
                                            // loop goes on with the next segment.
                                            Toast toast = Toast.makeText(getApplicationContext(), "This Item is not Found in Database. " +
                                                    "Please Speak Like 'Add to Database Milk Category Dairy Products' to " +
                                                    "Add the Item to Database.", Toast.LENGTH_LONG);
                                            toast.show();
                                        }
                                        cursor.close();

                                    }
                                }
                            }
                            else
                            {
                                // Reached when there are no results or the top result lacks the
                                // exact lowercase phrase "add item ".
                                Toast toast = Toast.makeText(getApplicationContext(), "Please Format Input Properly Like 'Add Item Milk Quantity 3 Box and Eggs Quantity 02 Dozen'.", Toast.LENGTH_LONG);
                                toast.show();

                            }
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch below returns false at the end, including the handled ones.
        int id=item.getItemId();
        if(id==R.id.actionbarAddItem)
        {
            //go to the hierarchical list to add item in the list
            Intent movetohierarchical = new Intent(this,HierarchicalList.class);
            // The list name is passed along so the next screen knows which list to add to, and
            // finish closes this screen once that one is started.
            movetohierarchical.putExtra("listname",glistnameview.getText().toString());
            startActivity(movetohierarchical);
            finish();
        }
        else if(id==R.id.actionbarSpeakNow)
        {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The device's default locale sets the recognition language, so command words must be
            // spoken in a language that transcribes to the English keywords.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt1));

            try {
                // ActivityNotFoundException means no app on the device handles speech recognition.
                launcher.launch(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_LONG).show();
            }
        }
        else if(id==R.id.actionbarChangeQty)
        {
            if(selecteditem==null)
            {
                Toast toast = Toast.makeText(getApplicationContext(), "No Item is Selected", Toast.LENGTH_LONG);
                toast.show();
            }
            else
            {
                final EditText itemqtyedit = new EditText(this);
                TextView titleview = new TextView(this);
                titleview.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                titleview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                titleview.setTypeface(Typeface.SERIF);
                titleview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                titleview.setBackgroundColor(Color.parseColor("#b38793"));
                titleview.setText("Enter New Quantity");
                titleview.setHeight(130);
                titleview.setGravity(Gravity.CENTER);

                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setCustomTitle(titleview)
                        .setMessage("Enter the new quantity of item with units e.g 5 grams.")
                        .setView(itemqtyedit)
                        .setPositiveButton("Update", (dialog1, which) -> {
                            // Stored in the itemqty field, not a local; the text is taken as
                            // typed, with units, and only an empty entry is rejected.
                            itemqty = String.valueOf(itemqtyedit.getText());
                            if(itemqty.equals("") || itemqty.length()==0)
                            {
                                Toast toast = Toast.makeText(getApplicationContext(), "Please Enter Valid Quantity", Toast.LENGTH_LONG);
                                toast.show();
                            }
                            else
                            {
                                SQLiteDatabase db = mHelper.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("QUANTITY", itemqty);
                                // updating range with ID = ?
                                db.update("T_LIST_ITEMS", cv, "ID = ? ", new String[]
                                        { Integer.toString(selecteditem.getid()) });
                                db.close(); // Closing database connection
                                builddisplay();
                                Toast toast = Toast.makeText(getApplicationContext(), "Item Quantity Modified", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .create();
                dialog.show();
                // getButton returns the dialog's buttons only after show has built them, so the
                // colors are set after show.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#b38793"));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#b38793"));
            }
        }
        else if(id==R.id.actionbarDeleteItem)
        {
            if(selecteditem==null)
            {
                Toast toast = Toast.makeText(getApplicationContext(), "No Item is Selected", Toast.LENGTH_LONG);
                toast.show();
            }
            else
            {
                AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AlertDialogCustom);

                alert.setMessage("Are You Sure?");
                alert.setPositiveButton("Yes", (dialog, whichButton) -> {
                    SQLiteDatabase db = mHelper.getWritableDatabase(); //To open the database for both reading &
                    // writing
                    db.delete("T_LIST_ITEMS", "id = ? ", new String[] {
                            Integer.toString(selecteditem.getid()) });
                    db.close(); // Closing database connection
                    builddisplay();
                    // Cleared because the deleted row's ID no longer exists, so later actions ask
                    // for a new selection instead of targeting it.
                    selecteditem=null;
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Item Has Been Deleted", Toast.LENGTH_LONG);
                    toast.show();
                });

                alert.setNegativeButton("No", (dialog, whichButton) -> { });

                alert.show();
            }
        }
        else if(id==R.id.actionbarCheck)
        {
            if(selecteditem==null)
            {
                Toast toast = Toast.makeText(getApplicationContext(), "No Item is Selected", Toast.LENGTH_LONG);
                toast.show();
            }
            else
            {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                // Marks the row as bought; the value is the text "Yes", matching the "No" used for
                // new and unchecked rows.
                cv.put("IS_CHECKED", "Yes");
                // updating range with ID = ?
                db.update("T_LIST_ITEMS", cv, "ID = ? ", new String[]
                        { Integer.toString(selecteditem.getid()) });
                db.close(); // Closing database connection
                // selecteditem is kept after checking, so the same row can be unchecked or deleted
                // next without another click.
                builddisplay();
                Toast toast = Toast.makeText(getApplicationContext(), "Selected Item is Bought and Checked. " +
                        "Press Delete Button to Delete the Item if required.", Toast.LENGTH_LONG);
                toast.show();
            }
        }
        else if(id==R.id.actionbarUnCheck)
        {
            if(selecteditem==null)
            {
                Toast toast = Toast.makeText(getApplicationContext(), "No Item is Selected", Toast.LENGTH_LONG);
                toast.show();
            }
            else
            {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("IS_CHECKED", "No");
                // updating range with ID = ?
                db.update("T_LIST_ITEMS", cv, "ID = ? ", new String[]
                        { Integer.toString(selecteditem.getid()) });
                db.close(); // Closing database connection
                builddisplay();
                Toast toast = Toast.makeText(getApplicationContext(), "Selected Item is Unchecked.", Toast.LENGTH_LONG);
                toast.show();
            }
        }
        else if(id==R.id.actionbarClearall)
        {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("IS_CHECKED", "No");
            // Resets IS_CHECKED on the rows of the list shown only.
            db.update("T_LIST_ITEMS", cv, "G_LIST_NAME = ? ", new String[]
                    { glistnameview.getText().toString() });
            db.close(); // Closing database connection
            builddisplay();
        }
        else if(id==R.id.actionbarRename)
        {
            final EditText listnameedit = new EditText(this);
            TextView titleview = new TextView(this);
            titleview.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            titleview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleview.setTypeface(Typeface.SERIF);
            titleview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            titleview.setBackgroundColor(Color.parseColor("#b38793"));
            titleview.setText("Rename this List");
            titleview.setHeight(130);
            titleview.setGravity(Gravity.CENTER);

            AlertDialog dialog = new AlertDialog.Builder(this)
            .setCustomTitle(titleview)
            .setMessage("Enter the new list name.")
            .setView(listnameedit)
            .setPositiveButton("Update", (dialog1, which) -> {
                // The new name is used as typed; only an empty entry is rejected.
                String newlistname = String.valueOf(listnameedit.getText());
                if(newlistname.equals("") || newlistname.length()==0)
                {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please Enter Valid List Name", Toast.LENGTH_LONG);
                    toast.show();
                }
                else
                {
                    SQLiteDatabase db = mHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("LIST_NAME", newlistname);
                    // Both updates use the old name still shown in glistnameview, so the view must
                    // not be changed until both have run, or the item rows would stay under the
                    // old name.
                    db.update("T_LISTS", cv, "LIST_NAME = ? ", new String[]
                            { glistnameview.getText().toString() });

                    cv = new ContentValues();
                    cv.put("G_LIST_NAME", newlistname);
                    db.update("T_LIST_ITEMS", cv, "G_LIST_NAME = ? ", new String[]
                            { glistnameview.getText().toString() });
                    db.close(); // Closing database connection
                    // The view now shows the new name, which later queries use as the list key.
                    glistnameview.setText(newlistname);
                    Toast toast = Toast.makeText(getApplicationContext(), "List Name is Changed", Toast.LENGTH_LONG);
                    toast.show();
                }
            })
            .setNegativeButton("Cancel", null)
            .create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#b38793"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#b38793"));
        }
        else if(id==R.id.actionbarDeleteList)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AlertDialogCustom);

            alert.setMessage("Are you sure?");
            alert.setPositiveButton("Yes", (dialog, whichButton) -> {
                SQLiteDatabase db = mHelper.getWritableDatabase(); //To open the database for both reading &
                // writing
                db.delete("T_LIST_ITEMS", "G_LIST_NAME = ? ", new String[] {
                        glistnameview.getText().toString()});
                db.delete("T_LISTS", "LIST_NAME = ? ", new String[] {
                        glistnameview.getText().toString()});
                db.close(); // Closing database connection
                // After the list is gone this screen has nothing to show, so it returns to
                // MainActivity and closes itself.
                Intent backtomain = new Intent(ListItemsDetails.this, MainActivity.class);
                startActivity(backtomain);
                finish();
            });

            alert.setNegativeButton("No", (dialog, whichButton) -> { });

            alert.show();
        }

        else if(id==R.id.actionbarShareList)
        {
            String listname = glistnameview.getText().toString();
            StringBuilder itemsandquantity= new StringBuilder();
            // Each position is read through getViewByPosition because rows scrolled off screen
            // have no child view to read.
            for(int i=0;i<glistitemsview.getCount();i++)
            {
                View v = getViewByPosition(i, glistitemsview);
                TextView itemname = v.findViewById(R.id.ItemName);
                TextView itemquantity = v.findViewById(R.id.ItemQty);
                // Name and quantity text are joined with nothing between them, and rows are
                // separated by "\n" with none after the last, so two rows give
                // "name1qty1\nname2qty2".
                if(i==glistitemsview.getCount()-1)
                    itemsandquantity.append(itemname.getText().toString()).append(itemquantity.getText().toString());
                else
                    itemsandquantity.append(itemname.getText().toString()).append(itemquantity.getText().toString()).append("\n");
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, listname);
            // The list name goes as the subject and the rows as the body; the chooser lets the
            // user pick the sending app.
            sendIntent.putExtra(Intent.EXTRA_TEXT, itemsandquantity.toString());
            startActivity(Intent.createChooser(sendIntent, "Share Grocery List"));
        }
        else if(id==R.id.actionbarPasteText)
        {
            final EditText pastetext = new EditText(this);
            // Multi-line input with no enter action lets the user paste or type several lines, one
            // item per line.
            pastetext.setSingleLine(false);
            pastetext.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            TextView tv = new TextView(this);
            tv.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv.setTypeface(Typeface.SERIF);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setBackgroundColor(Color.parseColor("#b38793"));
            tv.setText("Paste Text");
            tv.setHeight(130);
            tv.setGravity(Gravity.CENTER);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setCustomTitle(tv)
                    .setMessage("Paste the text containing all the items with required quantity and one item per line such as 'Soft Drink : Qty 5'.")
                    .setView(pastetext)
                    .setPositiveButton("OK", (dialog1, which) -> {
                        pastedtxt = String.valueOf(pastetext.getText());
                        if(pastedtxt.equals("") || pastedtxt.length()==0)
                        {
                            Toast toast = Toast.makeText(getApplicationContext(), "Please paste the text in correct format containing all the items with required quantity " +
                                    "and one item per line such as 'Soft Drink : Qty 5'.", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        else
                        {
                            // The pasted text's own line breaks split it, so a line that wraps on
                            // screen is still parsed whole.
                            for(String line : pastedtxt.split("\n")){
                                // For "Soft Drink : Qty 5" the index is 10, so the item is "Soft
                                // Drink", and substring(11) gives ": Qty 5", from which removing
                                // ": Qty " leaves "5".
                                int indexOfQtyCommand = line.indexOf(" : Qty");
                                String itemvalue="";
                                String itemqty="";
                                if(indexOfQtyCommand!=-1)
                                {
                                    itemvalue = line.substring(0,indexOfQtyCommand);
                                    itemqty = line.substring(indexOfQtyCommand+1).replace(": Qty ","");
                                }
                                // Blank lines and lines without " : Qty" land here, each showing
                                // its own toast while the remaining lines are still processed.
                                if(itemvalue.equals("") || itemvalue.length()==0 || itemqty.equals("") || itemqty.length()==0)
                                {
                                    Toast toast = Toast.makeText(getApplicationContext(),
                                            "Please paste items properly one per line like 'Milk : Qty 3 Box'.", Toast.LENGTH_LONG);
                                    toast.show();

                                }
                                else {
                                    String itemtype="";
                                    String itemname="";
                                    SQLiteDatabase db = mHelper.getReadableDatabase();

                                    // Same case-insensitive catalog lookup as the voice path; only
                                    // the first match is used.
                                    String q = "select * from T_ITEMS where ITEM_NAME = ? COLLATE NOCASE";

                                    Cursor cursor = db.rawQuery(q, new String[]{itemvalue});

                                    if (null != cursor && cursor.getCount() > 0) {
                                        cursor.moveToFirst();

                                        itemtype = itemtype(cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.ITEM_TYPE)));
                                        itemname = cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.ITEM_NAME));
                                        db.close();

                                        // Inserting Row
                                        db =mHelper.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put(TableUtils.G_LIST_NAME, glistnameview.getText().toString());
                                        values.put(TableUtils.G_ITEM_NAME, itemname);
                                        values.put(TableUtils.IS_CHECKED,"No");
                                        values.put(TableUtils.QUANTITY,itemqty);
                                        values.put(TableUtils.G_ITEM_TYPE,itemtype);
                                        // Unlike the voice path, the display is not rebuilt per
                                        // row; builddisplay runs once after every line is handled.
                                        db.insert(TableUtils.T_LIST_ITEMS, null, values);
                                        db.close(); // Closing database connection

                                    } else {
                                        Toast toast = Toast.makeText(getApplicationContext(), "This Item is not Found in Database. " +
                                                "Please Add the Item to Database.", Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                    cursor.close();
                                }
                            }
                            builddisplay();

                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#b38793"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#b38793"));

        }

        return false;
    }


    /**
     * Returns the row view for any adapter position, visible or not.
     */
    public View getViewByPosition(int pos, ListView listView) {
        // Visible rows cover positions first through first plus childCount minus one; with first
        // visible 5 and four children that is 5 to 8.
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            // Outside that range the adapter builds a fresh view with no view to reuse, so
            // position 9 in the example is built new and does not join the list.
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            // Inside the range the child index is the offset from the first visible row, so
            // position 7 is child 2.
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Maps the text "1" to "31" to a category name; any other text, including "0" or "32", gives
     * "Type Not Identified", and a null argument throws NullPointerException, as a switch on a
     * String does.
     */
    static String itemtype(String idval) {
        String itemtypename="";
        // These names must match those in builddisplay exactly, since updatelistitems selects rows
        // by this stored name.
        switch (idval) {
            case "1":
                itemtypename = "Alcoholic Drinks";
                break;
            case "2":
                itemtypename = "Baby Products";
                break;
            case "3":
                itemtypename = "Bakery";
                break;
            case "4":
                itemtypename = "Beverages";
                break;
            case "5":
                itemtypename = "Canned Foods";
                break;
            case "6":
                itemtypename = "Car Care Products";
                break;
            case "7":
                itemtypename = "Clothes";
                break;
            case "8":
                itemtypename = "Coffee, Tea and Hot Chocolate";
                break;
            case "9":
                itemtypename = "Cosmetics";
                break;
            case "10":
                itemtypename = "Dairy Products";
                break;
            case "11":
                itemtypename = "Diet Foods";
                break;
            case "12":
                itemtypename = "Electrical Products";
                break;
            case "13":
                itemtypename = "Fish and Seafood";
                break;
            case "14":
                itemtypename = "Frozen";
                break;
            case "15":
                itemtypename = "Grains and Pasta";
                break;
            case "16":
                itemtypename = "Home and Kitchen";
                break;
            case "17":
                itemtypename = "Home Baking";
                break;
            case "18":
                itemtypename = "House Cleaning Products";
                break;
            case "19":
                itemtypename = "Meat, Poultry and Sausages";
                break;
            case "20":
                itemtypename = "Newspapers";
                break;
            case "21":
                itemtypename = "Office Supplies";
                break;
            case "22":
                itemtypename = "Oils";
                break;
            case "23":
                itemtypename = "Other";
                break;
            case "24":
                itemtypename = "Personal Hygiene";
                break;
            case "25":
                itemtypename = "Pet Supplies";
                break;
            case "26":
                itemtypename = "Pharmacy";
                break;
            case "27":
                itemtypename = "Preserves";
                break;
            case "28":
                itemtypename = "Produce";
                break;
            case "29":
                itemtypename = "Ready Meals";
                break;
            case "30":
                itemtypename = "Snacks";
                break;
            case "31":
                itemtypename = "Spices, Sauces and Condiments";
                break;
            default:
                itemtypename="Type Not Identified";
                break;
        }
        return itemtypename;
    }

    private void builddisplay() {
        // Categories are queried in this fixed order, so the list shows rows grouped by category
        // in the same order as itemtype's numbers, and a row whose type is not one of these names,
        // such as "Type Not Identified", is never shown.
        ArrayList<Item> items = new ArrayList<>();
        items.addAll(updatelistitems("Alcoholic Drinks"));
        items.addAll(updatelistitems("Baby Products"));
        items.addAll(updatelistitems("Bakery"));
        items.addAll(updatelistitems("Beverages"));
        items.addAll(updatelistitems("Canned Foods"));
        items.addAll(updatelistitems("Car Care Products"));
        items.addAll(updatelistitems("Clothes"));
        items.addAll(updatelistitems("Coffee, Tea and Hot Chocolate"));
        items.addAll(updatelistitems("Cosmetics"));
        items.addAll(updatelistitems("Dairy Products"));
        items.addAll(updatelistitems("Diet Foods"));
        items.addAll(updatelistitems("Electrical Products"));
        items.addAll(updatelistitems("Fish and Seafood"));
        items.addAll(updatelistitems("Frozen"));
        items.addAll(updatelistitems("Grains and Pasta"));
        items.addAll(updatelistitems("Home and Kitchen"));
        items.addAll(updatelistitems("Home Baking"));
        items.addAll(updatelistitems("House Cleaning Products"));
        items.addAll(updatelistitems("Meat, Poultry and Sausages"));
        items.addAll(updatelistitems("Newspapers"));
        items.addAll(updatelistitems("Office Supplies"));
        items.addAll(updatelistitems("Oils"));
        items.addAll(updatelistitems("Other"));
        items.addAll(updatelistitems("Personal Hygiene"));
        items.addAll(updatelistitems("Pet Supplies"));
        items.addAll(updatelistitems("Pharmacy"));
        items.addAll(updatelistitems("Preserves"));
        items.addAll(updatelistitems("Produce"));
        items.addAll(updatelistitems("Ready Meals"));
        items.addAll(updatelistitems("Snacks"));
        items.addAll(updatelistitems("Spices, Sauces and Condiments"));

        // A new adapter is built on each call instead of updating the old one, which drops any row
        // highlighting from the click listener.
        glistitemsadapter = new ItemAdapter(this, R.layout.listitemrow, items);

        glistitemsview.setAdapter(glistitemsadapter);
        // Every change to the list rebuilds it here, so the total is set here once.
        glistitemstatusview.setText(getString(R.string.totalitems)+glistitemsview.getAdapter().getCount());
    }

    private ArrayList<Item> updatelistitems(String category) {
        ArrayList<Item> items = new ArrayList<>();

        SQLiteDatabase db = mHelper.getReadableDatabase();
        // With no wildcards in the category names, LIKE matches the whole name, and SQLite's LIKE
        // ignores ASCII case by default.
        String q = "select * from T_LIST_ITEMS where G_LIST_NAME=? and G_ITEM_TYPE like ?";

        Cursor cursor = db.rawQuery(q, new String[]{glistnameview.getText().toString(), category});
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            // Logs each row's checked state at info level as the list is read.
            Log.i(TAG, cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.IS_CHECKED)));
            // Name, quantity, checked text and the row ID are copied into the Item, and the ID is
            // what the update and delete actions use later.
            items.add(new Item(cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.G_ITEM_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.QUANTITY)),
                    cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.IS_CHECKED)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(TableUtils.ID))));
            cursor.moveToNext();
        }
        // The cursor and its database handle are both closed before returning, since this runs
        // once for each category on every rebuild.
        cursor.close();
        db.close();
        return items;
    }
}
