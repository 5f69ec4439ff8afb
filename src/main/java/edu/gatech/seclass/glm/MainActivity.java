/*
 * Shows the name column of every row of T_LISTS in a ListView, lets the user add a list through a
 * dialog in the options menu, and opens a tapped list on the ListItemsDetails screen with its name
 * passed as the "listname" extra. loadlists rebuilds the ListView's adapter from the database on
 * each resume and after each insert, so the view keeps no rows of its own between loads. Each
 * database access opens the helper's database and closes it before returning.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import edu.gatech.seclass.glm.database.Initializer;
import edu.gatech.seclass.glm.database.utils.TableUtils;

import java.util.ArrayList;

/**
 * The start: shows the grocery lists of T_LISTS, adds a new one, and opens the tapped one in
 * ListItemsDetails.
 */
public class MainActivity extends AppCompatActivity {

    private ListView glistsview;
    private Initializer mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The helper must exist before onResume, which runs after onCreate and reads through it.
        mHelper = new Initializer(this);
        glistsview = findViewById(R.id.glists);
        glistsview.setOnItemClickListener((parent, v, position, id) -> {
            Intent intent = new Intent(this, ListItemsDetails.class);
            // The tapped row's string is the list name itself, and it is the only thing the
            // details screen is opened with.
            intent.putExtra("listname", (String) parent.getItemAtPosition(position));
            startActivity(intent);
        });
    }

    /**
     * Reloads the lists each time the screen comes back, so a list renamed or deleted on the
     * details screen shows as it is now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadlists();
    }

    private void loadlists() {
        ArrayList<String> lists = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Rows come in the table's own order with no sorting; an empty table gives an empty
        // adapter, which the ListView shows as no rows.
        Cursor cursor = db.rawQuery("select * from T_LISTS", null);
        while (cursor.moveToNext()) {
            lists.add(cursor.getString(cursor.getColumnIndexOrThrow(TableUtils.LIST_NAME)));
        }
        cursor.close();
        db.close();
        // A new adapter replaces the old one on each load, so no change notification is needed.
        glistsview.setAdapter(new ArrayAdapter<>(this, R.layout.listrow, R.id.ListName, lists));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionbarAddList) {
            final EditText listnameedit = new EditText(this);
            TextView titleview = new TextView(this);
            titleview.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            titleview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleview.setTypeface(Typeface.SERIF);
            titleview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            titleview.setBackgroundColor(Color.parseColor("#b38793"));
            titleview.setText("Add a List");
            titleview.setHeight(130);
            titleview.setGravity(Gravity.CENTER);

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setCustomTitle(titleview)
                    .setMessage("Enter the new list name.")
                    .setView(listnameedit)
                    .setPositiveButton("Add", (dialog1, which) -> {
                        String listname = String.valueOf(listnameedit.getText());
                        // Only an empty name is refused here, with a toast; the dialog closes
                        // either way.
                        if (listname.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid List Name", Toast.LENGTH_LONG).show();
                        } else {
                            SQLiteDatabase db = mHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put(TableUtils.LIST_NAME, listname);
                            db.insert(TableUtils.T_LISTS, null, values);
                            db.close();
                            // Reloading after the insert makes the new list appear at once, since
                            // closing a dialog does not make onResume run.
                            loadlists();
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .create();
            dialog.show();
            // getButton only returns the buttons once the dialog has been shown, so the colors are
            // set after show().
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#b38793"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#b38793"));
        }
        return false;
    }
}
