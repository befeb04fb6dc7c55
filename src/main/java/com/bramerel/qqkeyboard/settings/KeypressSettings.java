/*
 * Reads and writes keypress preferences in the app's default SharedPreferences. Keys, and some
 * fallback values, come from string resources, so every caller uses the same names. Each getter
 * looks up the preferences again and supplies a fallback when the key was never set. String
 * choices such as the first-row appearance and the theme are turned into booleans by a
 * case-insensitive comparison with a resource string.
 */
package com.bramerel.qqkeyboard.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.bramerel.qqkeyboard.R;

public class KeypressSettings {
    public static String getDefaultLayout(Context context) {
        return getPrefs(context)
                .getString(context.getString(R.string.pref_keypress_default_layout),
                        context.getString(R.string.pref_keypress_layout_latin));
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getSoundVolumeLevel(Context context) {
        // Falls back to 50 until the user saves a level.
        return getPrefs(context).getInt(context.getString(R.string.pref_keypress_sound_volume_level), 50);
    }

    public static int getVibrationStrengthLevel(Context context) {
        // Falls back to 20 until the user saves a level.
        return getPrefs(context).getInt(context.getString(R.string.pref_keypress_vibration_strength_level), 20);
    }

    public static boolean isSoundEnabled(Context context) {
        return getPrefs(context).getBoolean(context.getString(R.string.pref_keypress_sound_key), true);
    }

    public static boolean isVibrationEnabled(Context context) {
        return getPrefs(context).getBoolean(context.getString(R.string.pref_keypress_vibration_key), true);
    }

    public static boolean isFirstRowNumbers(Context context) {
        SharedPreferences p = getPrefs(context);
        String numbers = context.getString(R.string.pref_keypress_row_numbers);
        // With nothing stored, the fallback is the numbers string itself, so the result is true;
        // any other stored option gives false.
        return p.getString(context.getString(R.string.pref_keypress_first_row_appearance), numbers).equalsIgnoreCase(numbers);
    }

    public static boolean isLightTheme(Context context) {
        SharedPreferences p = getPrefs(context);
        String light = context.getString(R.string.pref_keypress_theme_light);
        // Same pattern as the first-row check: light is assumed until a different theme string is
        // stored.
        return p.getString(context.getString(R.string.pref_keypress_theme), light).equalsIgnoreCase(light);
    }

    // Stores the string behind the given resource id as the default layout
    public static void setDefaultLayout(Context context, int value) {
        // The resolved string is stored, not the id, so it matches the strings getDefaultLayout
        // returns; apply writes in the background.
        getPrefs(context)
                .edit()
                .putString(context.getString(R.string.pref_keypress_default_layout),
                        context.getString(value))
                .apply();
    }
}
