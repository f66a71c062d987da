// Stand-in for Blurry 2.x's internal BlurFactor, which is not served (Blurry 4 has no public
// BlurTask/BlurFactor): the size, blur radius and down-sampling that BlurTask uses.
package jp.wasabeef.blurry.internal;

public class BlurFactor {
    public int width;
    public int height;
    /** Box radius in pixels of the down-sampled bitmap. */
    public int radius = 25;
    /** The bitmap is shrunk by this factor before blurring. */
    public int sampling = 1;
}
