/*
 * Backs an expandable list of duplicate-file groups: each group string is a key into meMap, whose
 * Pathcheck list supplies that group's rows. Headers show only the group index, while each child
 * row shows a path, a Glide thumbnail of that path and a checkbox bound to the entry's flag.
 * Ticking a box writes a fresh list back into meMap and calls notifyDataSetChanged, so code
 * reading the shared static map sees the current selection.
 */
package velmebex.onelife2care.com.eraserapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velmebex.onelife2care.com.eraserapp.R;
import velmebex.onelife2care.com.eraserapp.model.Pathcheck;

public class DuplicateAdapter extends BaseExpandableListAdapter {
    Context context;
    List<String> group;
    /**
     * Static, so it is shared by every adapter instance and readable from outside; each
     * constructor call replaces it.
     */
    public static HashMap<String, List<Pathcheck>> meMap;

    public DuplicateAdapter(Context context, List<String> group, HashMap<String, List<Pathcheck>> meMap) {
        this.context=context;
        this.group=group;
        this.meMap=meMap;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each string in group must be a key in meMap; a missing key makes get return null and
        // this call fails.
        return meMap.get(group.get(groupPosition)).size();
    }


    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

       // Children are the paths of the group's Pathcheck entries, which is why getChildView casts
       // this result to String.
       return meMap.get(group.get(groupPosition)).get(childPosition).getPath();
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        // The header shows the position, not the group key: position 2 reads "Group : 2".
        String groupTitle = "Group : " + groupPosition;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);
        }
        TextView lblListHeader = convertView.findViewById(R.id.listTitle);
        lblListHeader.setTypeface(null, Typeface.BOLD);
       lblListHeader.setText(groupTitle);
        return convertView;

    }

    @Override
    public View getChildView(final int grp, final int ch, boolean isLastChild, View convertView, ViewGroup parent) {
        String childText = (String) getChild(grp, ch);
       // Read before binding so the possibly recycled checkbox can be reset to this entry's flag
       // at the end.
       final boolean valuecheck=meMap.get(group.get(grp)).get(ch).isValuecheck();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        TextView txtListChild = convertView.findViewById(R.id.expandedListItem);
        ImageView imageView=convertView.findViewById(R.id.imageview);
        final CheckBox checkBox=convertView.findViewById(R.id.checkbox);
        txtListChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuild the group's list, replacing the clicked item with its new check state
                int len=meMap.get(group.get(grp)).size();
                ArrayList<Pathcheck> listdata = new ArrayList<>();
                for(int i=0;i<len;i++){
                    Pathcheck pathcheck=new Pathcheck((String)getChild(grp,i),meMap.get(group.get(grp)).get(i).isValuecheck());
                    listdata.add(pathcheck);
                }
                // The CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state and the setChecked calls only repeat it.
                if (!checkBox.isChecked()) {

                        checkBox.setChecked(false);
                        Pathcheck pathcheck=new Pathcheck((String)getChild(grp,ch),false);
                        listdata.set(ch,pathcheck);
                    } else if (checkBox.isChecked()) {
                        checkBox.setChecked(true);
                        Pathcheck pathcheck=new Pathcheck((String)getChild(grp,ch),true);
                        listdata.set(ch,pathcheck);
                    }

                        String key = (String) getGroup(grp);
                        // Storing under the same key replaces the old list; notifyDataSetChanged
                        // then redraws the rows from the updated map.
                        meMap.put(key, listdata);
                        notifyDataSetChanged();

            }
        });
       // Set after the listener is attached; setChecked does not fire a click listener, so this
       // cannot loop, and it clears state left on a recycled view.
       checkBox.setChecked(valuecheck);

        RequestOptions myOptions = new RequestOptions()
                .error(R.drawable.file);
        Glide.with(context).load(childText).apply(myOptions).into(imageView);
        txtListChild.setText(childText);
        return convertView;

    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;

    }

}
