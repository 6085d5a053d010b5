/*
 * What the CustomListAdapter classes share: each list item gets one inflated row layout, which
 * the subclass fills with that item's fields in bind.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows are recycled: getView binds into whatever row the list hands back, so each bind must set
 * every view it uses or the row keeps the previous item's values.
 */
abstract class ListRowAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Kept as given, not copied, so the caller's later changes show once notifyDataSetChanged
     * runs.
     */
    private final List<T> movieItems;
    private final int rowLayout;

    ListRowAdapter(Activity activity, List<T> movieItems, int rowLayout) {
        this.inflater = LayoutInflater.from(activity);
        this.movieItems = movieItems;
        this.rowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int location) {
        return movieItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, because the list
            // attaches the returned row itself.
            convertView = inflater.inflate(rowLayout, parent, false);
        }
        bind(convertView, movieItems.get(position));
        return convertView;
    }

    abstract void bind(View row, T item);

    /**
     * The id must name a TextView in rowLayout, or findViewById's result fails the cast or is
     * null.
     */
    static void show(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
