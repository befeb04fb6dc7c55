/*
 * Loads a keyboard layout from an XML resource and remembers the resource id. As the parent parser
 * creates each key through createKeyFromXml, it keeps references to the enter, space, mode-change
 * and language keys. Every key is built as a HitOffsetKey. The mode and language keys also get a
 * second copy parsed from the same element, which keeps their parsed size, label and icon so that
 * setLanguageKeyVisible can restore them.
 */
package com.bramerel.qqkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

class XmlKeyboard extends Keyboard {
    
    private Key languageKeyAlt;
    private Key modeKeyAlt;
    private Context context;

    private Key modeKey;
    private Key languageKey;
    private Key spaceKey;
    private Key enterKey;
    /**
     * Read by SoftKeyboard.toggleLanguage to tell the Latin layouts from the rest.
     */
    private int keyboardId;

    public XmlKeyboard(Context context, int id) {
        super(context, id);
        this.context = context;
        this.keyboardId = id;
    }

    int getKeyboardId() {
        return keyboardId;
    }

    static private class HitOffsetKey extends Keyboard.Key {

        HitOffsetKey(Resources resources, Row parent, int x, int y,
                     XmlResourceParser parser) {
            super(resources, parent, x, y, parser);
        }

        // The close key's touch area is shifted up by 10 pixels
        @Override
        public boolean isInside(int x, int y) {
            if (codes[0] == KEYCODE_CANCEL) {
                // For a key without edge flags, testing y - 10 means a touch up to 10 px below the
                // key, e.g. at its bottom edge + 5, is tested 5 px inside it, while its top 10 px
                // no longer count.
                y -= 10;
            }
            return super.isInside(x, y);
        }
    }

    void updateEnterKeyIcon(Resources res, int options) {
        if (enterKey == null)
            return;
        // IME_FLAG_NO_ENTER_ACTION stays in the masked value, so when it is set no case matches
        // and the return icon is kept.
        int ime = options&(EditorInfo.IME_FLAG_NO_ENTER_ACTION|EditorInfo.IME_MASK_ACTION);
        int imageId = R.drawable.ic_baseline_keyboard_return_24;

        switch (ime) {
            case EditorInfo.IME_ACTION_GO:
                imageId = R.drawable.ic_baseline_arrow_forward_24;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                imageId = R.drawable.ic_baseline_keyboard_tab_24;
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                imageId = R.drawable.ic_baseline_search_24;
                break;
            case EditorInfo.IME_ACTION_SEND:
                imageId = R.drawable.ic_baseline_send_24;
                break;
            case EditorInfo.IME_ACTION_DONE:
                imageId = R.drawable.ic_baseline_done_24;
                break;
            default:
                break;
        }

        enterKey.icon = ContextCompat.getDrawable(context, imageId);
        // The label is cleared so that the new icon is drawn in its place.
        enterKey.label = null;
    }

    // Hidden, the language key has no label, icon or width and the mode key on its left takes
    // its room; shown, both are as parsed again.
    void setLanguageKeyVisible(boolean visible) {
        if (modeKey == null || languageKey == null)
            return;
        languageKey.width = visible ? languageKeyAlt.width : 0;
        languageKey.label = visible ? languageKeyAlt.label : null;
        languageKey.icon = visible ? languageKeyAlt.icon : null;
        // Example: a mode key at x=0 with width 100 and a language key at x=110 with width 100
        // give the mode key 110 + 100 - 0 = 210, spanning the gap and the language key.
        modeKey.width = visible ? modeKeyAlt.width : languageKeyAlt.x + languageKeyAlt.width - modeKeyAlt.x;
    }

    void setSpaceKeyLabel(CharSequence label) {
        if (spaceKey != null)
            spaceKey.label = label;
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        Key key = new HitOffsetKey(res, parent, x, y, parser);
        // If a layout has several keys with the same code, the last one parsed is the one kept.
        if (key.codes[0] == '\n') {
            enterKey = key;
        } else if (key.codes[0] == ' ') {
            spaceKey = key;
        } else if (key.codes[0] == KEYCODE_MODE_CHANGE) {
            modeKey = key;
            // Parsed from the same element, this separate Key keeps the original values while the
            // live key is changed.
            modeKeyAlt = new HitOffsetKey(res, parent, x, y, parser);
        } else if (key.codes[0] == -101) {
            languageKey = key;
            languageKeyAlt = new HitOffsetKey(res, parent, x, y, parser);
        }
        return key;
    }
}
