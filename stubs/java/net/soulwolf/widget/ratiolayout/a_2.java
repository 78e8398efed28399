/* Stand-in for the RatioLayout library: the datum-side enum under its ProGuard name a_2. */
package net.soulwolf.widget.ratiolayout;

public enum a_2 {
    DATUM_WIDTH
}
