package com.example.jjy.guess;

import android.widget.BaseAdapter;

/**
 * Adapter type of the answer area; the guess screens build their answer slots as buttons instead.
 */
public abstract class AnswerAdapter extends BaseAdapter {
}
