/*
 * Shows a list of title/body pairs as an expandable list, where each pair becomes one group. The
 * group header shows the title string, and the group's single child shows the body text. Row views
 * are inflated from two layouts only when no recycled view is handed in; otherwise the text is
 * rebound onto the reused view. Child text gets a link movement method so that links inside the
 * body respond to taps.
 */
package com.bramerel.qqkeyboard.help;

import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bramerel.qqkeyboard.R;

import java.util.List;

class HelpExpandableListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Each pair's first is the group title and must be a String for the cast in getGroupView;
     * second is the child body.
     */
    private List<Pair<String, CharSequence>> items;

    HelpExpandableListAdapter(LayoutInflater inflater, List<Pair<String, CharSequence>> items) {
        this.inflater = inflater;
        this.items = items;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because every group has exactly one child, so the body is the
        // whole child.
        return items.get(groupPosition).second;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CharSequence item = (CharSequence) getChild(groupPosition, childPosition);
        View vi = convertView;
        if (vi == null) {
            // Inflation happens only for a fresh row; a recycled view keeps its layout and just
            // has its text overwritten below.
            vi = inflater.inflate(R.layout.item_help_child, null);
        }
        final TextView helpItemChild = vi.findViewById(R.id.help_item_child);
        helpItemChild.setText(item);
        // Without this, clickable spans in the body would render but not react to taps.
        helpItemChild.setMovementMethod(LinkMovementMethod.getInstance());

        return vi;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition).first;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String item = (String) getGroup(groupPosition);
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_help_group, null);
        }
        final TextView helpItemGroup = vi.findViewById(R.id.help_item_group);
        helpItemGroup.setText(item);

        return vi;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions rather than values tied to items, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
