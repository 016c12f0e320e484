/*
 * Declares two constants, RTL and LTR, with no fields or methods.
 */
package com.dorrorel.uycnr.item;

public enum Direction {
    RTL,
    LTR;
}
