package com.example.jjy.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Word grid: one cell per character. A cell whose flag is false is hidden and cannot be tapped.
 * It keeps the lists it is given, which the screens refill in place before notifying.
 */
public class WordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Character> wordchararr;
    private ArrayList<Boolean> wordvisiblearr;

    public WordAdapter(Context context, ArrayList<Character> wordchararr, ArrayList<Boolean> wordvisiblearr) {
        this.context = context;
        this.wordchararr = wordchararr;
        this.wordvisiblearr = wordvisiblearr;
    }

    @Override
    public int getCount() {
        return wordchararr.size();
    }

    @Override
    public Object getItem(int position) {
        return wordchararr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {//隐藏的字不能点
        return wordvisiblearr.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_word, parent, false);
        }
        TextView wordtv = (TextView) convertView.findViewById(R.id.wordtv);
        wordtv.setText(String.valueOf(wordchararr.get(position)));
        convertView.setVisibility(wordvisiblearr.get(position) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
