/*
 * Empty request the game passes to ask for a float ad.
 */
package com.dravavik.mixsdk.bean;

public class FloatAdParams {
}
