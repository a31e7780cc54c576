// Stand-in for the MPAndroidChart library, written from the app's calls; not the library itself.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
