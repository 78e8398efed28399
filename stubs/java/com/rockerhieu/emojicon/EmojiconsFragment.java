/* Stand-in for the emojicon library's EmojiconsFragment: a support Fragment holding the emoji grid
 * of EmojiconGridFragment above a backspace button that calls the activity's b_2 (ProGuard name of the
 * backspace listener); the static a(EditText, Emojicon) and a(EditText) insert an emoji at the cursor
 * and delete before it. */
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {

    public interface b_2 {
        void onEmojiconBackspaceClicked(View v);
    }

    /** A new panel; the choice of system emoji changes nothing here, where the system font draws them. */
    public static EmojiconsFragment a(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    /** Inserts the emoji in place of the selection. */
    public static void a(EditText editText, Emojicon emojicon) {
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.replace(start, end, emojicon.getEmoji());
        editText.setSelection(start + emojicon.getEmoji().length());
    }

    /** Deletes the selection, or else the character (a whole surrogate pair) before the cursor. */
    public static void a(EditText editText) {
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (start == end && start > 0) {
            start = Character.offsetByCodePoints(text, end, -1);
        }
        text.delete(start, end);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(EmojiconGridFragment.grid(getActivity()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button backspace = new Button(getActivity());
        backspace.setText("\u232B");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof b_2) {
                    ((b_2) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        root.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
