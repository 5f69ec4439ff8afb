/*
 * Feeds an ExpandableListView from two collections: a list of category names, one group per entry
 * in that order, and a map from each category name to the item names shown under it. Child lookups
 * go through getChildren, which takes the group's name first and then its list from the map, so
 * the two collections must agree. Group rows and child rows are both built by bind, which inflates
 * a layout only when no recycled view is offered and then sets its one text.
 */
package edu.gatech.seclass.glm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each category of listDataHeader as a group, with the item names that listDataChild holds
 * under that category as its children.
 */
public class HierarchicalListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> listDataHeader;
    /**
     * Keyed by the strings of listDataHeader; each header needs an entry here, since
     * getChildrenCount and getChild call methods on the list it maps to.
     */
    private final HashMap<String, List<String>> listDataChild;

    public HierarchicalListAdapter(Context context, List<String> listDataHeader,
                                   HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildren(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so an id names a different row once the lists change;
        // hasStableIds reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bind(R.layout.list_group, R.id.lblListHeader, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bind(R.layout.list_item, R.id.lblListItem, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private List<String> getChildren(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition));
    }

    private View bind(int layout, int textId, String text, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is reused as it is, so each layout passed in must hold the text id that
        // is set below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(textId)).setText(text);
        return view;
    }
}
