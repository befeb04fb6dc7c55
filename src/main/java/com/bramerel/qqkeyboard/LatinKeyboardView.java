package com.bramerel.qqkeyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

/**
 * The keyboard view inflated from input_light or input_dark. The mode of a keyboard lives in its
 * keys, since the view is inflated anew for each field while the keyboards last.
 */
public class LatinKeyboardView extends KeyboardView {

    enum KeyboardMode { NORMAL, EMAIL, WEB }

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Email and web addresses are typed in latin, so the language key is out of use there.
    void setKeyboardMode(XmlKeyboard keyboard, KeyboardMode mode) {
        keyboard.setLanguageKeyVisible(mode == KeyboardMode.NORMAL);
        invalidateAllKeys();
    }

    // A null subtype, none selected, leaves the space key as it is.
    void setSubtypeOnSpaceKey(InputMethodSubtype subtype) {
        XmlKeyboard keyboard = (XmlKeyboard) getKeyboard();
        if (subtype == null || keyboard == null) {
            return;
        }
        Context context = getContext();
        keyboard.setSpaceKeyLabel(subtype.getDisplayName(context, context.getPackageName(),
                context.getApplicationInfo()));
        invalidateAllKeys();
    }
}
