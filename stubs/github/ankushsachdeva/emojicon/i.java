/*
 * Stand-in for the emojicon library's popup, which no registry here serves: written from
 * SoftKeyboard's calls only, under the names it uses. It shows a grid of emoji over the keyboard
 * and a backspace control; a tapped emoji goes to the m-listener, the backspace to the l-listener.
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

import github.ankushsachdeva.emojicon.p.a_2;

import java.util.ArrayList;
import java.util.List;

public class i extends PopupWindow {
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F622, 0x1F620, 0x1F44D, 0x1F44B,
            0x1F64F, 0x1F389, 0x1F525, 0x2764, 0x2600, 0x1F31F, 0x1F381, 0x1F4AF};

    /** Told when the soft keyboard closes (a) or opens at a height (b). */
    public interface g {
        void a();

        void b(int keyboardHeight);
    }

    public interface EmojiListener {
        void picked(a_2 emojicon);
    }

    public interface BackspaceListener {
        void clicked(View view);
    }

    private EmojiListener emojiListener;
    private BackspaceListener backspaceListener;

    public i(View rootView, Context context) {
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
                emojiListener.picked(new a_2(texts.get(position)));
            }
        });
        Button backspace = new Button(context);
        backspace.setText("⌫");
        backspace.setOnClickListener(view -> {
            if (backspaceListener != null) {
                backspaceListener.clicked(view);
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(backspace);
        setContentView(content);
    }

    /** Sizes the popup for the keyboard: its full width; the caller sets the height. */
    public void o() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // The stand-in watches no window layout, so it never tells the keyboard's opening or closing.
    public void n(g listener) {
    }

    public void m(EmojiListener listener) {
        emojiListener = listener;
    }

    public void l(BackspaceListener listener) {
        backspaceListener = listener;
    }
}
