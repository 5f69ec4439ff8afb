package edu.gatech.seclass.glm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each list item as its name, " : Qty " and its quantity, and a check box ticked when the
 * row is checked. Share joins the two texts as they are, which gives the "Milk : Qty 3 Box" lines
 * that Paste Text reads back.
 */
public class ItemAdapter extends ArrayAdapter<Item> {

    private final int resource;

    public ItemAdapter(Context context, int resource, List<Item> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        Item item = getItem(position);
        ((TextView) row.findViewById(R.id.ItemName)).setText(item.getname());
        ((TextView) row.findViewById(R.id.ItemQty)).setText(" : Qty " + item.getquantity());
        ((CheckBox) row.findViewById(R.id.checkoff)).setChecked("Yes".equals(item.getchecked()));
        return row;
    }
}
