// Stand-in for the MPAndroidChart library, written from the app's calls; not the library itself.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** The stand-in draws no axis labels, so this is ignored. */
    public void setDrawLabels(boolean enabled) {
    }
}
