/*
 * Fills a grid with one cell per Guan, showing each entry's number and name. The list is kept by
 * reference, so changes the caller makes to it show once the grid is notified.
 */
package com.example.jjy.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Level grid: one cell per Guan with its number and name.
 */
public class GuanAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Guan> guanarr;

    public GuanAdapter(Context context, ArrayList<Guan> guanarr) {
        this.context = context;
        this.guanarr = guanarr;
    }

    @Override
    public int getCount() {
        return guanarr.size();
    }

    @Override
    public Object getItem(int position) {
        return guanarr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only its two texts are overwritten. A new cell is inflated
        // with parent for its layout params but is not attached, because the grid attaches it
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guan, parent, false);
        }
        Guan guan = guanarr.get(position);
        ((TextView) convertView.findViewById(R.id.guannumbertv)).setText(String.valueOf(guan.getGuannumber()));
        ((TextView) convertView.findViewById(R.id.guannametv)).setText(guan.getGuanname());
        return convertView;
    }
}
