/*
 * Binds a list of "name##score" strings to rows of the itemlist layout, showing each entry's name
 * and score and tagging the row's delete button with its position. FriendQuiz builds a new adapter
 * over its friends list whenever the list is shown or an entry is deleted, and its
 * confirmDeleteFriend parses that tag back into the index to remove.
 */
package com.priralin.bfffreundschafttest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

class FriendListAdapter extends BaseAdapter {

    ArrayList items = new ArrayList();
    String separator = "##";

    /**
     * Static, so each constructor call replaces the inflater that every instance shares; it comes
     * from the Context given to the most recent constructor.
     */
    private static LayoutInflater inflater = null;


    public FriendListAdapter(Context c,ArrayList items){
        this.items = items;
        inflater = ( LayoutInflater )c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (convertView == null){
                row = inflater.inflate(R.layout.itemlist, null);
            }

        if(position >= items.size()){
            return row;
        }
            TextView friendNameTextView = row.findViewById(R.id.friendname);
            TextView friendScoreTextView = row.findViewById(R.id.score);
            Button deleteFriendButton = row.findViewById(R.id.deletebtn);


         if(friendNameTextView != null && position < items.size()){
                String item = (String) items.get(position);
                // Splits on "##": "Anna##80" gives the name "Anna" at index 0 and the score "80"
                // at index 1.
                String[] parts = item.split(separator);
                friendNameTextView.setText(parts[0]);
                friendScoreTextView.setText(parts[1]);
                // The position is stored as text; FriendQuiz.confirmDeleteFriend turns it back
                // into an int with parseInt.
                deleteFriendButton.setTag(position+"");
            }


        return row;
    }
}
