package com.bramerel.qqkeyboard.help;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.util.Pair;

import com.bramerel.qqkeyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The help screen: one group per topic, each opening to its text.
 */
public class HelpActivity extends ExpandableListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = getResources().getStringArray(R.array.help_titles);
        // Texts are read as styled text, so their markup and links stay.
        CharSequence[] texts = getResources().getTextArray(R.array.help_texts);
        List<Pair<String, CharSequence>> items = new ArrayList<>();
        for (int n = 0; n < titles.length; n++) {
            items.add(new Pair<>(titles[n], texts[n]));
        }
        setListAdapter(new HelpExpandableListAdapter(getLayoutInflater(), items));
    }
}
