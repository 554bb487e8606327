/*
 * Binds Word items to rows of the word_item layout, refilling recycled rows instead of inflating
 * new ones.
 */
package com.example.appsbit.appsbit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each Word as a row of the chapter list.
 */
public class WordAdapter extends ArrayAdapter<Word> {
	public WordAdapter(Context context, ArrayList<Word> words) {
		// Resource id 0 is never used, since getView inflates the row itself.
		super(context, 0, words);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Only a missing row is inflated, against parent for its layout params but not attached to
		// it.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.word_item, parent, false);
		}
		Word word = getItem(position);
		((TextView) row.findViewById(R.id.number)).setText(word.getNumber());
		((TextView) row.findViewById(R.id.title)).setText(word.getTitle());
		return row;
	}
}
