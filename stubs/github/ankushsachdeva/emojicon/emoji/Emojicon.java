/*
 * Stand-in for the emojicon library's emoji, which no registry here serves: written from
 * SoftKeyboard's calls only. getEmoji() gives the emoji's text.
 */
package github.ankushsachdeva.emojicon.emoji;

public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
