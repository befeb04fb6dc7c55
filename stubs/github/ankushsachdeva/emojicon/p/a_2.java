/*
 * Stand-in for the emojicon library's emoji, which no registry here serves: written from
 * SoftKeyboard's calls only, under the names it uses. d() gives the emoji's text.
 */
package github.ankushsachdeva.emojicon.p;

public class a_2 {
    private final String emoji;

    public a_2(String emoji) {
        this.emoji = emoji;
    }

    public String d() {
        return emoji;
    }
}
