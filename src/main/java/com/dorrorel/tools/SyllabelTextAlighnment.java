/*
 * Three plain alignment constants with no fields or methods of their own.
 */
package com.dorrorel.tools;

public enum SyllabelTextAlighnment {
	Left, Right, Center
}
