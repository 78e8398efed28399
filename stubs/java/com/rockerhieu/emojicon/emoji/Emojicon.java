/* Stand-in for the emojicon library's Emojicon (com.rockerhieu.emojicon.emoji.Emojicon): one emoji,
 * held as the text it stands for. */
package com.rockerhieu.emojicon.emoji;

public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
