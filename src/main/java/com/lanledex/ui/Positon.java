/*
 * Mutable float pair used for coordinates and per-step movement offsets.
 */
package com.lanledex.ui;

public class Positon {
   float x,y;

public Positon(float x, float y) {
	super();
	this.x = x;
	this.y = y;
}
}
