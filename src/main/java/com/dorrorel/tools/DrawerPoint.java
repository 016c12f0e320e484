package com.dorrorel.tools;

/**
 * Holds a drawer together with an x and y offset that callers can change later.
 */
public final class DrawerPoint {
    final UyDrawer drawer;
    public int offsetX;
    public int offsetY;
    
    public DrawerPoint(UyDrawer d, int x, int y) {
        drawer = d;
        offsetX = x;
        offsetY = y;
    }
}
