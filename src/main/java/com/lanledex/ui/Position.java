/*
 * Declares three constants: LEFT, CENTER and RIGHT.
 */
package com.lanledex.ui;

public enum Position {
   LEFT,CENTER,RIGHT
}
