/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dorrorel.toast;

class ToastBase {
}
