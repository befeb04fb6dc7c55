/*
 * Stand-in for the emojicon library's popup, which no registry here serves: written from
 * SoftKeyboard's calls only, under the names it uses. It shows a grid of emoji over the keyboard
 * and a backspace control; a tapped emoji goes to the emojicon listener, the backspace to the
 * backspace listener.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class EmojiconsPopup extends PopupWindow {
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F622, 0x1F620, 0x1F44D, 0x1F44B,
            0x1F64F, 0x1F389, 0x1F525, 0x2764, 0x2600, 0x1F31F, 0x1F381, 0x1F4AF};

    /** Told when the soft keyboard closes or opens at a height. */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardClose();

        void onKeyboardOpen(int keyboardHeight);
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View view);
    }

    private OnEmojiconClickedListener emojiListener;
    private OnEmojiconBackspaceClickedListener backspaceListener;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        List<String> texts = new ArrayList<>();
        for (int codePoint : CODE_POINTS) {
            texts.add(new String(Character.toChars(codePoint)));
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (emojiListener != null) {
                emojiListener.onEmojiconClicked(new Emojicon(texts.get(position)));
            }
        });
        Button backspace = new Button(context);
        backspace.setText("⌫");
        backspace.setOnClickListener(view -> {
            if (backspaceListener != null) {
                backspaceListener.onEmojiconBackspaceClicked(view);
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(backspace);
        setContentView(content);
    }

    /** Sizes the popup for the keyboard: its full width; the caller sets the height. */
    public void setSizeForSoftKeyboard() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // The stand-in watches no window layout, so it never tells the keyboard's opening or closing.
    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
    }

    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        emojiListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        backspaceListener = listener;
    }
}
