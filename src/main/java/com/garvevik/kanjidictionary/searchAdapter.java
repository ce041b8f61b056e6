/*
 * Shows search suggestions in a SearchView's cursor-backed dropdown. The text for each row comes
 * from a parallel string list, indexed by the cursor's position. Tapping a row submits its text as
 * the query and removes focus from the search field.
 */
package com.garvevik.kanjidictionary;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

import java.util.List;

public class searchAdapter extends CursorAdapter {
    private TextView text;
    private SearchView searchView;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<String> items;

    public searchAdapter(Context context, Cursor cursor, List<String> items, SearchView searchView) {
        super(context, cursor, false);
        this.searchView = searchView;
        this.items = items;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.searchitem)).setText(items.get(cursor.getPosition()));
        // A new listener is set on every bind, so a recycled view always submits the text it
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		TextView itemview = v.findViewById(R.id.searchitem);
                // Passing true submits the query, which fires the SearchView's submit listener.
                searchView.setQuery(itemview.getText(), true);
                searchView.clearFocus();
        	}
        });
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // parent is passed with attachToRoot false, so the layout params come from the list while
        // attaching is left to the adapter view.
        View listItem = inflater.inflate(R.layout.searchitem, parent, false);
        text = listItem.findViewById(R.id.searchitem);
        return listItem;
    }
}
