/*
 * Runs an input method that shows a keyboard view and turns its key codes into text, key events
 * and layout switches on the current input connection. onInitializeInterface builds the layouts.
 * onStartInput picks one from the field's input class and rereads the sound and vibration
 * settings. onStartInputView then inflates a new view that shows it. onKey is the hub: it plays
 * feedback, then routes each code to separator, backspace, shift, close, language, emoji or mode
 * handling, or commits it as a character. These paths share the composing buffer, the shift lock
 * and the latinKeyboard and cyrillicKeyboard aliases.
 */
package com.bramerel.qqkeyboard;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.bramerel.qqkeyboard.settings.KeypressSettings;

import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class SoftKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener
{

    /**
     * Null until onCreateInputView runs, and several handlers check for that before use;
     * onStartInputView replaces it with a new instance each time.
     */
    private LatinKeyboardView keyboardView;

    private XmlKeyboard symbolsKeyboard;
    private XmlKeyboard numbersKeyboard;
    private XmlKeyboard numbersExtKeyboard;
    /**
     * latinKeyboard and cyrillicKeyboard are aliases that selectKeyboardRow repoints to either the
     * numbers-row or the letters-row variant. updateShiftState and handleShift compare the shown
     * keyboard to them by identity to tell that a letters layout is up.
     */
    private XmlKeyboard latinKeyboard;
    private XmlKeyboard cyrillicKeyboard;
    private XmlKeyboard latinNumbersRowKeyboard;
    private XmlKeyboard latinLettersKeyboard;
    private XmlKeyboard cyrillicNumbersRowKeyboard;
    private XmlKeyboard cyrillicLettersKeyboard;

    private boolean shiftLocked;
    /**
     * Time in ms of an unpaired shift tap, or 0 after a double tap, so that a third quick tap
     * starts a new pair.
     */
    private long lastShiftTapTime;
    /**
     * Layout chosen in onStartInput or onFinishInput, and put on screen when onCreateInputView
     * builds the view.
     */
    private XmlKeyboard currentKeyboard;
    /**
     * Layout to return to when mode change leaves the symbols keyboard.
     */
    private XmlKeyboard previousKeyboard;
    private String wordSeparators;
    /**
     * Meta key state folded in by onKeyUp; it is cleared only when an input starts fresh rather
     * than restarting.
     */
    private long metaState;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private int soundVolume;
    /**
     * Passed to Vibrator.vibrate as milliseconds.
     */
    private int vibrateDuration;
    /**
     * Text held back before commit; commitEmojicon fills it and commits at once, and the
     * backspace, close and finish paths empty it.
     */
    private StringBuilder composing = new StringBuilder();
    private InputMethodManager inputMethodManager;
    private EmojiconsPopup popup = null;
    /**
     * Width last used to build the layouts; onInitializeInterface compares against it to skip
     * rebuilding.
     */
    private int maxWidth;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = true;
    /**
     * Both flags are reread from KeypressSettings on each onStartInput and onCreateInputView.
     */
    private boolean latinLayout = true;
    private boolean numbersFirstRow = true;

    /**
     * Shift follows the editor's cursor caps mode, but only while a letters layout is shown, so
     * symbols and numbers layouts keep their own state. The attribute only supplies the input type
     * for the caps query, and the lock turns shift on even when the caps mode is zero.
     */
    private void updateShiftState(EditorInfo attribute) {
        if (attribute == null || keyboardView == null) {
            return;
        }
        if (latinKeyboard != keyboardView.getKeyboard() && cyrillicKeyboard != keyboardView.getKeyboard()) {
            return;
        }
        int caps = 0;
        EditorInfo ei = getCurrentInputEditorInfo();
        // A TYPE_NULL field or a missing connection leaves caps at 0, so only the lock can turn
        // shift on.
        if (ei != null && ei.inputType != InputType.TYPE_NULL &&
            getCurrentInputConnection() != null)
        {
            caps = getCurrentInputConnection().getCursorCapsMode(attribute.inputType);
        }
        keyboardView.setShifted(shiftLocked || caps != 0);
    }

    // Two shift taps within 500 ms toggle the shift lock
    private void handleShiftTap() {
        long now = System.currentTimeMillis();
        // Example: a tap at t=1000 stores 1000. A tap at t=1300 passes 1500 > 1300 and toggles the
        // lock. A tap at t=1400 then sees 0 + 500 < 1400 and just stores 1400.
        if (lastShiftTapTime + 500 > now) {
            shiftLocked = !shiftLocked;
            lastShiftTapTime = 0;
        } else {
            lastShiftTapTime = now;
            // Any unpaired tap clears an active lock, so a single tap ends caps lock.
            if (shiftLocked) {
                shiftLocked = false;
            }
        }
    }

    /**
     * Sends any buffered text with the cursor placed after it, then empties the buffer; an empty
     * buffer sends nothing.
     */
    private void commitComposing(InputConnection inputConnection) {
        if (composing.length() > 0) {
            inputConnection.commitText(composing, 1);
            composing.setLength(0);
        }
    }

    /**
     * Fetched once and cached; a null result is simply asked for again on the next call.
     */
    private AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Picks the letters layout for the saved language; which row variant it is depends on the last
     * selectKeyboardRow call.
     */
    private XmlKeyboard getDefaultKeyboard() {
        return latinLayout? latinKeyboard: cyrillicKeyboard;
    }

    private Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    private String getWordSeparators() {
        return this.wordSeparators;
    }

    /**
     * Three cases. With more than one buffered character, the last is dropped and the rest is
     * re-sent as composing text. With exactly one, the buffer is cleared and an empty commit
     * replaces the composing region. With none, a DEL key event goes to the editor. Shift is then
     * recomputed because the cursor moved.
     */
    private void handleBackspace() {
        int length = composing.length();
        if (length > 1) {
            composing.delete(length - 1, length);
            getCurrentInputConnection().setComposingText(composing, 1);
        } else if (length > 0) {
            composing.setLength(0);
            getCurrentInputConnection().commitText("", 0);
        } else {
            sendKeyCode(KeyEvent.KEYCODE_DEL);
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * Uppercases only when the input view is shown and shifted. Character.toChars turns code
     * points above U+FFFF into a surrogate pair. The following updateShiftState drops a one-shot
     * shift unless the lock or the editor's caps mode keeps it.
     */
    private void commitCharacter(int primaryCode) {
        if (isInputViewShown()) {
            if (keyboardView.isShifted()) {
                // Dotless i (U+0131) becomes U+00CD when shifted
                if (primaryCode == 305) {
                    primaryCode = 205;
                } else {
                    primaryCode = Character.toUpperCase(primaryCode);
                }
            }
        }
        getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);

        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * Pending text is committed first so that hiding the view does not lose it.
     */
    private void closeKeyboard() {
        commitComposing(getCurrentInputConnection());
        requestHideSelf(0);
        keyboardView.closing();
    }

    /**
     * Decides by the resource id of the shown layout: either Latin variant switches to Cyrillic,
     * and any other layout, including symbols and numbers, switches to Latin. The choice is saved
     * as the default layout. Shift state belongs to each Keyboard object, so it is read before the
     * swap and put back on the new layout.
     */
    private void toggleLanguage() {
        boolean shiftState = keyboardView.isShifted();
        int keyboardId = ((XmlKeyboard)keyboardView.getKeyboard()).getKeyboardId();
        if (keyboardId == R.xml.kbd_qwerty_first_row_numbers || keyboardId == R.xml.kbd_qwerty_first_row_letters) {
            setKeyboard(cyrillicKeyboard);
            KeypressSettings.setDefaultLayout(keyboardView.getContext(), R.string.pref_keypress_layout_cyrillic);
        } else {
            setKeyboard(latinKeyboard);
            KeypressSettings.setDefaultLayout(keyboardView.getContext(), R.string.pref_keypress_layout_latin);
        }
        keyboardView.setShifted(shiftState);
    }

    private void handleShift() {
        if (keyboardView == null) {
            return;
        }
        Keyboard currentKeyboard = keyboardView.getKeyboard();
        if (latinKeyboard == currentKeyboard || cyrillicKeyboard == currentKeyboard) {
            handleShiftTap();
            // Traced from unshifted: a first tap gives false || true, so shifted. A quick second
            // tap sets the lock and stays shifted. A later tap clears the lock and gives !true, so
            // unshifted.
            keyboardView.setShifted(shiftLocked || !keyboardView.isShifted());
        }
    }

    /**
     * Sends a press and then a release so the editor sees a full key stroke. Any exception, such
     * as one from a null connection, is swallowed and the key is dropped.
     */
    private void sendKeyCode(int keyCode) {
        try {
            getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        } catch (Exception ignored) {}
    }

    /**
     * Appended after any pending text and committed together with it, so their order is kept.
     */
    private void commitEmojicon(Emojicon emojicon) {
        this.composing.append(emojicon.getEmoji());
        commitComposing(getCurrentInputConnection());
    }

    /**
     * Adapter matching the popup's backspace listener; the view argument is ignored.
     */
    private void onPopupBackspace(View view) {
        handleBackspace();
    }

    /**
     * A newline becomes an ENTER key event and ASCII digits become digit key events, e.g. '7' (55)
     * gives KEYCODE_0 + 7 = KEYCODE_7. Any other code is committed as text and no key event is
     * sent.
     */
    private void handleKeyCode(int primaryCode) {
        int keyCode;
        if (primaryCode == 10) {
            keyCode = KeyEvent.KEYCODE_ENTER;
        } else {
            // Digits are sent as KEYCODE_0..KEYCODE_9
            if (primaryCode >= 48 && primaryCode <= 57) {
                keyCode = primaryCode - 48 + KeyEvent.KEYCODE_0;
            } else {
                getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
                return;
            }
        }
        sendKeyCode(keyCode);
    }

    private void setKeyboard(XmlKeyboard keyboard) {
        keyboardView.setKeyboard(keyboard);
    }

    /**
     * Only repoints the two aliases and leaves the shown view unchanged; it must run after
     * onInitializeInterface, or the aliases become null.
     */
    private void selectKeyboardRow(boolean isNumbers) {
        if (isNumbers) {
            this.latinKeyboard = this.latinNumbersRowKeyboard;
            this.cyrillicKeyboard = this.cyrillicNumbersRowKeyboard;
        } else {
            this.latinKeyboard = this.latinLettersKeyboard;
            this.cyrillicKeyboard = this.cyrillicLettersKeyboard;
        }
    }

    private void playClickSound() {
        AudioManager am = getAudioManager();
        if (am != null) {
            // soundVolume is treated as a percentage here: 50 gives a volume of 0.5f.
            am.playSoundEffect(AudioManager.FX_KEY_CLICK, soundVolume / 100f);
        }
    }

    private void vibrateKey() {
        Vibrator v = getVibrator();
        if (v != null) {
            v.vibrate(vibrateDuration);
        }
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Builds a new emoji popup on each call, replacing the popup field, and shows it at the bottom
     * of the keyboard's root view. Nothing is shown if no inflater is returned. The popup's height
     * copies the keyboard view's; before layout that height is 0, so WRAP_CONTENT is used instead.
     * Picked emoji are committed through the composing buffer, and the popup's backspace uses the
     * same handleBackspace as the keyboard.
     */
    public void showPopup() {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View emojiconsView = new View(getBaseContext());
            popup = new EmojiconsPopup(emojiconsView, this);
            popup.setSizeForSoftKeyboard();
            int height = keyboardView.getHeight();
            if (height == 0) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            popup.setHeight(height);
            popup.showAtLocation(keyboardView.getRootView(), Gravity.BOTTOM, 0, 0);

            popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
                @Override
                public void onKeyboardClose() {
                    // Closing the soft keyboard also dismisses the popup if it is still up.
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }

                @Override
                public void onKeyboardOpen(int keyboardHeight) {
                }
            });

            popup.setOnEmojiconClickedListener(emojicon -> commitEmojicon(emojicon));
            popup.setOnEmojiconBackspaceClickedListener(this::onPopupBackspace);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Loaded once; isWordSeparator tests key codes against this string.
        wordSeparators = getResources().getString(R.string.word_separators);
    }

    @Override
    public View onCreateCandidatesView() {
        return super.onCreateCandidatesView();
    }

    /**
     * Inflates the light or dark themed view on every call, so a theme change applies to the next
     * input view. The row variant is selected before currentKeyboard is shown.
     */
    @Override
    public View onCreateInputView() {
        keyboardView = (LatinKeyboardView)(KeypressSettings.isLightTheme(getBaseContext()) ?
                getLayoutInflater().inflate(R.layout.input_light, null) :
                getLayoutInflater().inflate(R.layout.input_dark, null));
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setPreviewEnabled(false);
        latinLayout = KeypressSettings.getDefaultLayout(getBaseContext()).equalsIgnoreCase((getString(R.string.pref_keypress_layout_latin)));
        numbersFirstRow = KeypressSettings.isFirstRowNumbers(getBaseContext());
        selectKeyboardRow(numbersFirstRow);
        setKeyboard(currentKeyboard);
        keyboardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each new touch calls closing() on the view. Returning false lets the view still
                // process the touch as a key press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    keyboardView.closing();
                }
                return false;
            }
        });
        return keyboardView;
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype inputMethodSubtype) {
        if (keyboardView != null) {
            keyboardView.setSubtypeOnSpaceKey(inputMethodSubtype);
        }
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {

    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        // Drops buffered text without committing it and resets the layout to the default for the
        // next input.
        composing.setLength(0);
        currentKeyboard = getDefaultKeyboard();
        if (keyboardView != null) {
            keyboardView.closing();
        }
    }

    @Override
    public void onInitializeInterface() {
        // On the first call both aliases are null, so the layouts are built without storing a
        // width. On later calls they are rebuilt only when getMaxWidth differs from the stored
        // width.
        if (latinKeyboard != null || cyrillicKeyboard != null) {
            int displayWidth = getMaxWidth();
            if (displayWidth == this.maxWidth) {
                return;
            }
            this.maxWidth = displayWidth;
        }
        // Each layout is a new object, so identity checks against older instances stop matching;
        // selectKeyboardRow below repoints the aliases to the new ones.
        latinNumbersRowKeyboard = new XmlKeyboard(this, R.xml.kbd_qwerty_first_row_numbers);
        latinLettersKeyboard = new XmlKeyboard(this, R.xml.kbd_qwerty_first_row_letters);
        cyrillicNumbersRowKeyboard = new XmlKeyboard(this, R.xml.kbd_cyrillic_first_row_numbers);
        cyrillicLettersKeyboard = new XmlKeyboard(this, R.xml.kbd_cyrillic_first_row_letters);
        symbolsKeyboard = new XmlKeyboard(this, R.xml.kbd_symbols);
        numbersKeyboard = new XmlKeyboard(this, R.xml.kbd_numbers);
        numbersExtKeyboard = new XmlKeyboard(this, R.xml.kbd_numbers_ext);

        selectKeyboardRow(KeypressSettings.isFirstRowNumbers(getBaseContext()));
    }

    /**
     * Feedback plays before the code is handled. Separators are tested first, so a code found in
     * the separators string goes through handleKeyCode even if it also matches a later branch.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (soundEnabled) {
            playClickSound();
        }
        if (vibrateEnabled) {
            vibrateKey();
        }
        if (isWordSeparator(primaryCode)) {
            handleKeyCode(primaryCode);
            updateShiftState(getCurrentInputEditorInfo());
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            closeKeyboard();
        } else if (primaryCode == -101) {
            toggleLanguage();
        } else if (primaryCode == -102) {
            showPopup();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && keyboardView != null) {
            Keyboard current = keyboardView.getKeyboard();
            if (current == symbolsKeyboard) {
                current = previousKeyboard != null? previousKeyboard: getDefaultKeyboard();
            } else if (current != numbersKeyboard) {
                if (current == numbersExtKeyboard) {
                    previousKeyboard = (XmlKeyboard)current;
                    current = numbersKeyboard;
                } else {
                    previousKeyboard = (XmlKeyboard)current;
                    setKeyboard(symbolsKeyboard);
                    // Symbols are shown unshifted whatever state they were left in.
                    symbolsKeyboard.setShifted(false);
                    return;
                }
            } else {
                previousKeyboard = (XmlKeyboard)current;
                current = numbersExtKeyboard;
            }
            setKeyboard((XmlKeyboard)current);
        } else {
            commitCharacter(primaryCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                return false;
            case KeyEvent.KEYCODE_DEL:
                if (composing.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && keyboardView != null && keyboardView.handleBack()) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Folds meta key releases into metaState before the default handling.
        this.metaState = MetaKeyKeyListener.handleKeyUp(this.metaState, keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        composing.setLength(0);
        if (!restarting) {
            metaState = 0;
        }
        latinLayout = KeypressSettings.getDefaultLayout(getBaseContext()).equalsIgnoreCase(getString(R.string.pref_keypress_layout_latin));
        numbersFirstRow = KeypressSettings.isFirstRowNumbers(getBaseContext());
        // Number, date-time and phone fields get the numbers layout. Text fields get the default
        // letters layout, except e-mail and URI variants, which force Latin with their own mode
        // and no shift. Any other class also gets the default letters layout. Mode and shift are
        // set only when a view already exists.
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                currentKeyboard = numbersKeyboard;
                break;
            case InputType.TYPE_CLASS_TEXT:
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                currentKeyboard = getDefaultKeyboard();
                if (keyboardView != null) {
                    if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
                        currentKeyboard = latinKeyboard;
                        keyboardView.setKeyboardMode(currentKeyboard,
                                LatinKeyboardView.KeyboardMode.EMAIL);
                        keyboardView.setShifted(false);
                    } else if (variation == InputType.TYPE_TEXT_VARIATION_URI) {
                        currentKeyboard = latinKeyboard;
                        keyboardView.setKeyboardMode(currentKeyboard,
                                LatinKeyboardView.KeyboardMode.WEB);
                        keyboardView.setShifted(false);
                    } else {
                        keyboardView.setKeyboardMode(currentKeyboard,
                                LatinKeyboardView.KeyboardMode.NORMAL);
                    }
                    updateShiftState(attribute);
                }
                break;
            default:
                currentKeyboard = getDefaultKeyboard();
                updateShiftState(attribute);
        }
        // The enter key icon follows the field's action on the chosen layout; feedback settings
        // are then reread so changes apply from this input on.
        currentKeyboard.updateEnterKeyIcon(getResources(), attribute.imeOptions);
        soundEnabled = KeypressSettings.isSoundEnabled(getBaseContext());
        soundVolume = KeypressSettings.getSoundVolumeLevel(getBaseContext());
        vibrateEnabled = KeypressSettings.isVibrationEnabled(getBaseContext());
        vibrateDuration = KeypressSettings.getVibrationStrengthLevel(getBaseContext());
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        // Replaces the view on every start so theme and row settings take effect, and closes any
        // emoji popup left from the last field. The framework calls onStartInput first, so
        // currentKeyboard is already chosen.
        super.onStartInputView(editorInfo, restarting);
        setInputView(onCreateInputView());
        dismissPopup();
        keyboardView.closing();
        InputMethodSubtype subtype = inputMethodManager.getCurrentInputMethodSubtype();
        keyboardView.setSubtypeOnSpaceKey(subtype);
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.beginBatchEdit();
        if (composing.length() > 0) {
            commitComposing(ic);
        }
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * The code is cast to char, so a code point above U+FFFF is cut to its low 16 bits before the
     * lookup.
     */
    public boolean isWordSeparator(int code) {
        return getWordSeparators().contains(String.valueOf((char) code));
    }

    @Override
    public void swipeDown() {
        closeKeyboard();
    }

    @Override
    public void swipeLeft() {
        handleBackspace();
    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeUp() {

    }
}
