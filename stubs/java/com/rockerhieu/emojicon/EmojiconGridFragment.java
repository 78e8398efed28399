/* Stand-in for the emojicon library's EmojiconGridFragment: a support Fragment showing a grid of a few
 * emoji; a tap hands the emoji to the activity if it implements a_2 (ProGuard name of the click
 * listener). b_2 is the library's other listener type, with no method that the app calls. */
package com.rockerhieu.emojicon;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment extends Fragment {
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDE4F", "\uD83D\uDC96", "\uD83C\uDF39", "\u2615"
    };

    public interface a_2 {
        void a(Emojicon emojicon);
    }

    public interface b_2 {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return grid(getActivity());
    }

    /** The emoji grid; taps go to the activity. */
    static GridView grid(final Activity activity) {
        GridView grid = new GridView(activity);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, EMOJI) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (activity instanceof a_2) {
                    ((a_2) activity).a(new Emojicon(EMOJI[position]));
                }
            }
        });
        return grid;
    }
}
