/*
 * Generic list adapter: for each new row it inflates layoutRes, builds a holder of class C by
 * reflection from the row view and stores it in the view's tag. Every getView call then binds the
 * item at that position through the row's holder and hands the holder this adapter. A null list
 * given to the constructor becomes an empty list.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter<T, C extends ListAdapter.BindableHolder<T>> extends BaseAdapter {

    private Context context;
    private Class<C> holderClass;
    private LayoutInflater inflater;
    private int layoutRes;
    /**
     * Holds only the holder from the most recent getView call; each row's own holder lives in its
     * view tag.
     */
    private C holder;

    private List<T> items;

    @SuppressWarnings("unchecked")
    public ListAdapter(Context context, Class<C> holderClass, int layoutRes, List<T> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        // Replacing null with an empty list makes getCount return 0 instead of failing; setItems
        // stores its argument as given.
        this.items = items == null ? new ArrayList<T>() : items;
        this.holderClass = holderClass;
    }

    /**
     * This does not call notifyDataSetChanged, so the list view shows the new items only when it
     * next asks for rows.
     */
    public void setItems(final List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            try {
                // Passing the parent with attachToRoot false keeps the root's layout params
                // without adding the row, which the list view adds itself.
                view = inflater.inflate(layoutRes, parent, false);
                // The holder class must declare a constructor taking the item view
                holder = holderClass.getDeclaredConstructor(new Class[]{View.class}).newInstance(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setTag(holder);
        } else {
            holder = (C) view.getTag();
        }

        // bind runs for fresh and recycled rows alike, so a holder must overwrite everything it
        // set for a previous item.
        holder.bind(context, (T) getItem(position));
        // The adapter is set after bind, so during bind a fresh holder's getAdapter returns null.
        holder.setAdapter(this);

        return view;
    }

    /**
     * Subclasses must supply a constructor taking the row View and implement bind.
     */
    public static abstract class BindableHolder<T> {

        public ListAdapter adapter;
        public View itemView;

        public BindableHolder(View itemView) {
            this.itemView = itemView;
        }

        public ListAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        public abstract void bind(Context context, T item);
    }
}
