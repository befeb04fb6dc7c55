/*
 * Checks that the app's launcher entry is the help screen. Its list shows one group per help
 * title, and each group expands to one child row holding the matching styled text with tappable
 * links.
 */
package com.bramerel.qqkeyboard.help;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bramerel.qqkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void launcherOpensTopicsThatExpandToTheirText() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent from the package manager must name HelpActivity, and the activity is
        // built from that same intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HelpActivity.class.getName(), launch.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, launch).setup().get();
        ExpandableListView list = help.getExpandableListView();
        String[] titles = context.getResources().getStringArray(R.array.help_titles);
        assertEquals(titles.length, list.getCount());
        assertEquals(titles[1], help.getExpandableListAdapter().getGroup(1));

        list.expandGroup(1);
        // Expanding group 1 adds exactly one row, its text, to the visible count.
        assertEquals(titles.length + 1, list.getCount());
        TextView text = (TextView) help.getExpandableListAdapter()
                .getChildView(1, 0, true, null, list).findViewById(R.id.help_item_child);
        assertEquals(context.getResources().getTextArray(R.array.help_texts)[1].toString(),
                text.getText().toString());
        // Links in the styled text respond to taps only with LinkMovementMethod set on the view.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }
}
