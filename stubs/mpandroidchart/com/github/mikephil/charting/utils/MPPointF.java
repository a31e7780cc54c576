// Stand-in for the MPAndroidChart library, written from the app's calls; not the library itself.
package com.github.mikephil.charting.utils;

/** Only returned by MarkerView.getOffset, which the stand-in never calls, so the point is not kept. */
public class MPPointF {
    public MPPointF(float x, float y) {
    }
}
