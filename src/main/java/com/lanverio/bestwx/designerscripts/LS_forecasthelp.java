/*
 * Lays out the forecast help screen by setting a 0.3 scale rate and passing the whole view map to
 * scaleAll.
 */
package com.lanverio.bestwx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_forecasthelp {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}

}
