/* Stand-in for the RatioLayout library (net.soulwolf.widget.ratiolayout): which side is the datum that
 * the other side is measured from. */
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    DATUM_WIDTH
}
