package unnamed;

/** The colours module rows take by style: stripes, bands and dividers. */
public final class ColorScheme {
    public int stripeEvenColor = 0xffffffff;
    public int stripeOddColor = 0xfff2f2f2;
    public int bandEvenColor = 0xffe3f2fd;
    public int bandOddColor = 0xffbbdefb;
    public int dividerColor = 0xffdddddd;
    public int dividerAltColor = 0xff90caf9;
}
