/*
 * Lists chat groups below three fixed rows: a search bar, a row for creating a group and a row for
 * joining public groups. getCount adds those three rows to the ArrayAdapter count. getItemViewType
 * gives each fixed row its own type and every group type 3. getView builds the matching layout and
 * reads groups at position minus three. Typing in the search bar runs the ArrayAdapter's filter,
 * which narrows the group rows.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;
import com.dalvilin.store.R;

import java.util.List;

public class GroupListAdapter extends ArrayAdapter<EMGroup> {

    private LayoutInflater inflater;
    private String newGroupText;
    /**
     * Both row labels are read from resources once, in the constructor.
     */
    private String publicGroupText;


    public GroupListAdapter(Context context, int textViewResourceId, List<EMGroup> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        newGroupText = context.getResources().getString(R.string.The_new_group_chat);
        publicGroupText = context.getResources().getString(R.string.add_public_group_chat);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Types 0 to 2 are the fixed rows. Since getViewTypeCount reports four types, the ListView
        // only hands back a convertView that was inflated for the same type.
        int type = getItemViewType(position);
        if (type == 0) {
            boolean inflated = false;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_search_bar_with_padding, parent, false);
                inflated = true;
            }
            final EditText query = (EditText) convertView.findViewById(R.id.query);
            final ImageButton clearSearch = (ImageButton) convertView.findViewById(R.id.search_clear);
            // The watcher is added only when the search bar is newly inflated; a reused bar
            // already carries one, and a second would filter twice per keystroke.
            if (inflated) query.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    getFilter().filter(s);
                    // The clear button shows only while the query is non-empty. It is hidden with
                    // INVISIBLE rather than GONE, so the layout keeps its space.
                    if (s.length() > 0) {
                        clearSearch.setVisibility(View.VISIBLE);
                    } else {
                        clearSearch.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Clearing the text fires onTextChanged with an empty string, which resets the filter
            // and hides the button.
            clearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    query.getText().clear();
                }
            });
        } else if (type == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_add_group, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.avatar)).setImageResource(R.drawable.em_create_group);
            ((TextView) convertView.findViewById(R.id.name)).setText(newGroupText);
        } else if (type == 2) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_add_group, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.avatar)).setImageResource(R.drawable.em_add_public_group);
            ((TextView) convertView.findViewById(R.id.name)).setText(publicGroupText);
            ((TextView) convertView.findViewById(R.id.header)).setVisibility(View.VISIBLE);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_group, parent, false);
            }
            
            ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position - 3).getGroupName());
        }
        return convertView;
    }
    
    @Override
    public int getCount() {
        // The three fixed rows are always counted, so the list has at least three rows even with
        // no groups.
        return super.getCount() + 3;
    }
    
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else if (position == 1)
            return 1;
        else if (position == 2)
            return 2;
        else
            return 3;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

}
