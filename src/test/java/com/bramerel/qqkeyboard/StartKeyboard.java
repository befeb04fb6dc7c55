package com.bramerel.qqkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ImeTracker;
import android.widget.EditText;

import com.android.internal.infra.AndroidFuture;
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;
import com.bramerel.qqkeyboard.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start, with Robolectric as the host doing Android's part. The default test run skips it:
 * mvn test -Dtest=StartKeyboard#type -Dkeys=-1,115,97 (key codes), or -Dtest=StartKeyboard#help.
 */
@RunWith(RobolectricTestRunner.class)
public class StartKeyboard {

    /**
     * Creates the service as Android does. attachToken fails here (no display area), so its token
     * is set as attachToken would, and a hide request goes back to the service as the system's.
     */
    static SoftKeyboard create() {
        SoftKeyboard ime = Robolectric.setupService(SoftKeyboard.class);
        IBinder token = new Binder();
        ReflectionHelpers.setField(InputMethodService.class, ime, "mToken", token);
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, token));
        InputMethodPrivilegedOperations ops = ReflectionHelpers.getField(ime, "mPrivOps");
        ops.set(new IInputMethodPrivilegedOperations.Default() {
            @Override
            public void hideMySoftInput(ImeTracker.Token statsToken, int flags, int reason,
                                        AndroidFuture future) {
                method(ime).hideSoftInputWithToken(flags, null, null, statsToken);
                future.complete(null);
            }
        });
        return ime;
    }

    private static InputMethodService.InputMethodImpl method(SoftKeyboard ime) {
        return (InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface();
    }

    /** Starts input on a new field in an activity, as focusing it would, and shows the window. */
    static EditText startInput(SoftKeyboard ime, int inputType, int imeOptions) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        activity.setContentView(field);
        field.requestFocus();
        // Key events from the keyboard reach the field only once its window has focus.
        ShadowViewRootImpl root = Shadow.extract(field.getRootView().getParent());
        root.callWindowFocusChanged(true);
        EditorInfo info = new EditorInfo();
        method(ime).startInput(field.onCreateInputConnection(info), info);
        method(ime).showSoftInputWithToken(0, null, new Binder(), null);
        idle();
        return field;
    }

    /** Presses keys as the keyboard view hands them to onKey. */
    static void press(SoftKeyboard ime, int... codes) {
        for (int code : codes) {
            ime.onKey(code, new int[] {code});
        }
        idle();
    }

    /** Lets the key events that the field was sent arrive. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LatinKeyboardView view(SoftKeyboard ime) {
        return ReflectionHelpers.getField(ime, "keyboardView");
    }

    static String shownKeyboard(SoftKeyboard ime) {
        int id = ((XmlKeyboard) view(ime).getKeyboard()).getKeyboardId();
        return ime.getResources().getResourceEntryName(id);
    }

    @Test
    public void type() {
        SoftKeyboard ime = create();
        EditText field = startInput(ime, EditorInfo.TYPE_CLASS_TEXT, 0);
        for (String code : System.getProperty("keys", "").split(",")) {
            if (!code.isBlank()) {
                press(ime, Integer.parseInt(code.trim()));
            }
        }
        System.out.println("field: " + field.getText());
        System.out.println("keyboard: " + shownKeyboard(ime) + (ime.isInputViewShown() ? "" : " (hidden)"));
    }

    @Test
    public void help() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        for (int n = 0; n < help.getExpandableListAdapter().getGroupCount(); n++) {
            System.out.println("topic: " + help.getExpandableListAdapter().getGroup(n));
        }
    }
}
