/*
 * Robolectric tests that drive SoftKeyboard through the StartKeyboard helpers. Each test starts
 * input on a new EditText, feeds key codes to onKey, then checks the field's text, the shown
 * keyboard's resource name or the key geometry. The tests share state through the service built
 * for each test, the default shared preferences that store writes, and the shadow's static click
 * list. Settings are stored before the startInput that should see them, and idle follows anything
 * that posts key events.
 */
package com.bramerel.qqkeyboard;

import static android.text.InputType.*;
import static android.view.inputmethod.EditorInfo.*;
import static com.bramerel.qqkeyboard.StartKeyboard.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.preference.PreferenceManager;

import com.bramerel.qqkeyboard.settings.KeypressSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoftKeyboardTest.ClickRecorder.class)
public class SoftKeyboardTest {

    /**
     * Replaces AudioManager.playSoundEffect and records each call as "type@volume", so a test sees
     * both whether a click played and how loud. The list is static and outlives tests, so any test
     * that reads it clears it first.
     */
    @Implements(AudioManager.class)
    public static class ClickRecorder {
        static final List<String> clicks = new ArrayList<>();

        @Implementation
        protected void playSoundEffect(int effectType, float volume) {
            clicks.add(effectType + "@" + volume);
        }
    }

    /**
     * JUnit builds a new test object for each test method, so every test gets its own service.
     */
    private final SoftKeyboard ime = create();

    /**
     * Returns the first key on the shown keyboard whose primary code matches; with no match the
     * test fails and names the code.
     */
    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : view(ime).getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /**
     * Chooses putBoolean, putInt or putString from the value's runtime type, and any other type
     * fails the String cast. commit writes synchronously, so the next startInput reads the new
     * value.
     */
    private void store(int key, Object value) {
        String name = ime.getString(key);
        var editor = PreferenceManager.getDefaultSharedPreferences(ime).edit();
        (value instanceof Boolean ? editor.putBoolean(name, (Boolean) value) :
                value instanceof Integer ? editor.putInt(name, (Integer) value) :
                editor.putString(name, (String) value)).commit();
    }

    @Test
    public void typesLettersOnLatinAndCyrillic() {
        startInput(ime, TYPE_CLASS_TEXT, 0);
        // The editor's caps mode shifts the keyboard once a view exists from an earlier field.
        EditText field = startInput(ime, TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_CAP_SENTENCES, 0);
        // Traced: the sentence caps gives Q, w stays lower case, shift makes code 305 upper case
        // before a lower e, and -101 switches to Cyrillic for the last two letters.
        press(ime, 'q', 'w', -1, 305, 'e', -101, 'қ', 'ә');
        assertEquals("QwÍeқә", field.getText().toString());
        assertEquals("kbd_cyrillic_first_row_numbers", shownKeyboard(ime));
    }

    @Test
    public void twoQuickShiftTapsLockAndASlowOneReleases() throws InterruptedException {
        EditText field = startInput(ime, TYPE_CLASS_TEXT, 0);
        // Two quick taps lock the shift, so a and b are capitals; the third tap releases the lock
        // and c is lower case.
        press(ime, -1, -1, 'a', 'b', -1, 'c');
        // Two slow taps set no lock: the second one only takes the shift back.
        Thread.sleep(600);
        press(ime, -1);
        Thread.sleep(600);
        press(ime, -1, 'd');
        assertEquals("ABcd", field.getText().toString());
    }

    @Test
    public void backspaceAndSwipeLeftDelete() {
        EditText field = startInput(ime, TYPE_CLASS_TEXT, 0);
        // -5 deletes c and the left swipe deletes b; swipeLeft runs no idle of its own, so the
        // test calls it.
        press(ime, 'a', 'b', 'c', -5);
        ime.swipeLeft();
        idle();
        assertEquals("a", field.getText().toString());
    }

    @Test
    public void separatorsCommitTextAndNewlineAndDigitsGoAsKeys() {
        EditText field = startInput(ime, TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_MULTI_LINE, 0);
        List<Integer> keys = new ArrayList<>();
        // Counts key-down events only, so each key is counted once; returning false lets the field
        // still handle the key.
        field.setOnKeyListener((v, code, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keys.add(code);
            }
            return false;
        });
        press(ime, 'a', ' ', ',', 10, '5');
        assertEquals("a ,\n5", field.getText().toString());
        // Letters and separators are committed as text and leave no key events, while 10 and '5'
        // arrive as the Enter and digit keys.
        assertEquals(List.of(KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_5), keys);
    }

    @Test
    public void modeKeyCyclesLettersWithSymbolsAndNumbersWithExtended() {
        startInput(ime, TYPE_CLASS_TEXT, 0);
        // -2 switches between letters and symbols on a text field, and between the numbers
        // keyboard and its extended form on a number field.
        press(ime, -2);
        assertEquals("kbd_symbols", shownKeyboard(ime));
        press(ime, -2);
        assertEquals("kbd_qwerty_first_row_numbers", shownKeyboard(ime));
        startInput(ime, TYPE_CLASS_NUMBER, 0);
        press(ime, -2);
        assertEquals("kbd_numbers_ext", shownKeyboard(ime));
        press(ime, -2);
        assertEquals("kbd_numbers", shownKeyboard(ime));
    }

    @Test
    public void languageKeyTogglesAndTheNextFieldOpensOnTheSavedLayout() {
        startInput(ime, TYPE_CLASS_TEXT, 0);
        press(ime, -101);
        assertEquals("cyrillic", KeypressSettings.getDefaultLayout(ime));
        startInput(ime, TYPE_CLASS_TEXT, 0);
        assertEquals("kbd_cyrillic_first_row_numbers", shownKeyboard(ime));
        press(ime, -101);
        assertEquals("kbd_qwerty_first_row_numbers", shownKeyboard(ime));
        assertEquals("latin", KeypressSettings.getDefaultLayout(ime));
    }

    @Test
    public void closeKeyAndSwipeDownHideTheKeyboard() {
        startInput(ime, TYPE_CLASS_TEXT, 0);
        press(ime, -2);
        Keyboard.Key close = key(Keyboard.KEYCODE_CANCEL);
        // The close key's touch area sits below its drawn bounds: 5 px under its top misses, while
        // 5 px past its bottom hits.
        assertFalse(close.isInside(close.x + 1, close.y + 5));
        assertTrue(close.isInside(close.x + 1, close.y + close.height + 5));
        press(ime, -3);
        assertFalse(ime.isInputViewShown());
        startInput(ime, TYPE_CLASS_TEXT, 0);
        ime.swipeDown();
        assertFalse(ime.isInputViewShown());
    }

    @Test
    public void fieldPicksTheKeyboardAndTheEnterIcon() {
        for (int type : new int[] {TYPE_CLASS_NUMBER, TYPE_CLASS_PHONE, TYPE_CLASS_DATETIME}) {
            startInput(ime, type, 0);
            assertEquals("kbd_numbers", shownKeyboard(ime));
        }
        // Each row pairs an IME action with the Enter key's expected drawable;
        // IME_FLAG_NO_ENTER_ACTION overrides the action and gives the plain return icon.
        int[][] icons = {{IME_ACTION_GO, R.drawable.ic_baseline_arrow_forward_24},
                {IME_ACTION_SEARCH, R.drawable.ic_baseline_search_24},
                {IME_ACTION_DONE, R.drawable.ic_baseline_done_24},
                {IME_ACTION_DONE | IME_FLAG_NO_ENTER_ACTION, R.drawable.ic_baseline_keyboard_return_24}};
        for (int[] icon : icons) {
            startInput(ime, TYPE_CLASS_TEXT, icon[0]);
            assertEquals(icon[1], shadowOf(key(10).icon).getCreatedFromResId());
        }
    }

    @Test
    public void emailAndWebFieldsPutTheLanguageKeyOutOfUse() {
        startInput(ime, TYPE_CLASS_TEXT, 0);
        int modeWidth = key(-2).width;
        int languageWidth = key(-101).width;
        // Switching to Cyrillic first shows that email and URI fields still open unshifted on the
        // Latin keyboard, with the mode key taking over the language key's width.
        press(ime, -101);
        for (int variation : new int[] {TYPE_TEXT_VARIATION_EMAIL_ADDRESS, TYPE_TEXT_VARIATION_URI}) {
            startInput(ime, TYPE_CLASS_TEXT | variation, 0);
            assertEquals("kbd_qwerty_first_row_numbers", shownKeyboard(ime));
            assertFalse(view(ime).isShifted());
            assertEquals(0, key(-101).width);
            assertNull(key(-101).label);
            assertEquals(modeWidth + languageWidth, key(-2).width);
        }
        // -101 saved Cyrillic as the default, so Latin is set back before checking that a plain
        // field restores both widths and the language key's label.
        KeypressSettings.setDefaultLayout(ime, R.string.pref_keypress_layout_latin);
        startInput(ime, TYPE_CLASS_TEXT, 0);
        assertEquals(modeWidth, key(-2).width);
        assertEquals("АБВ", key(-101).label);
    }

    @Test
    public void keyFeedbackFollowsTheStoredSettings() {
        ClickRecorder.clicks.clear();
        startInput(ime, TYPE_CLASS_TEXT, 0);
        press(ime, 'a');
        assertEquals(List.of(AudioManager.FX_KEY_CLICK + "@0.5"), ClickRecorder.clicks);
        Vibrator vibrator = (Vibrator) ime.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        // With sound off and strength level 35, b adds no click and vibrates for 35 ms; each
        // change takes effect through the next startInput.
        store(R.string.pref_keypress_sound_key, false);
        store(R.string.pref_keypress_vibration_strength_level, 35);
        startInput(ime, TYPE_CLASS_TEXT, 0);
        press(ime, 'b');
        assertEquals(1, ClickRecorder.clicks.size());
        assertEquals(35, shadowOf(vibrator).getMilliseconds());
        store(R.string.pref_keypress_vibration_key, false);
        // Advancing the clock lets the 35 ms vibration end, so isVibrating being false shows that
        // c started no new vibration.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        startInput(ime, TYPE_CLASS_TEXT, 0);
        press(ime, 'c');
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void storedSettingsPickTheThemeAndTheFirstRow() {
        store(R.string.pref_keypress_theme, "dark");
        store(R.string.pref_keypress_first_row_appearance, "letters");
        startInput(ime, TYPE_CLASS_TEXT, 0);
        assertEquals("kbd_qwerty_first_row_letters", shownKeyboard(ime));
        assertEquals(0xFF263238, ((ColorDrawable) view(ime).getBackground()).getColor());
    }

    @Test
    public void onTextCommitsTheWholeText() {
        EditText field = startInput(ime, TYPE_CLASS_TEXT, 0);
        press(ime, 'a');
        ime.onText("salem");
        press(ime, 'b');
        assertEquals("asalemb", field.getText().toString());
    }

    @Test
    public void subtypeNameShowsOnTheSpaceKey() {
        // The subtype is made current before the field starts, so the space key carries its name
        // override.
        InputMethodSubtype subtype = new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeNameOverride("Qaraqalpaqsha").build();
        shadowOf((InputMethodManager) ime.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setCurrentInputMethodSubtype(subtype);
        startInput(ime, TYPE_CLASS_TEXT, 0);
        assertEquals("Qaraqalpaqsha", key(' ').label.toString());
    }

    @Test
    public void emojiPopupCommitsDeletesAndClosesWithTheNextField() {
        EditText field = startInput(ime, TYPE_CLASS_TEXT, 0);
        press(ime, 'b');
        field.setSelection(0);
        // -102 opens the emoji popup; child 0 of its content is the grid and child 1 is the
        // backspace button.
        press(ime, -102);
        PopupWindow popup = shadowOf(ime.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LinearLayout content = (LinearLayout) popup.getContentView();
        GridView grid = (GridView) content.getChildAt(0);
        // With the cursor at 0, the first two grid items are committed in order ahead of b.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        assertEquals("\uD83D\uDE00\uD83D\uDE02b", field.getText().toString());
        // Backspace removes the emoji before the cursor, both of its UTF-16 units, which leaves
        // the first emoji.
        content.getChildAt(1).performClick();
        idle();
        assertEquals("\uD83D\uDE00b", field.getText().toString());
        startInput(ime, TYPE_CLASS_TEXT, 0);
        assertFalse(popup.isShowing());
    }
}
