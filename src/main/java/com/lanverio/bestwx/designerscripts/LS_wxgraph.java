/*
 * Scales every view at a 0.3 rate, then stretches imageview1 over the full width and height.
 */
package com.lanverio.bestwx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_wxgraph {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// This runs after scaleAll so that the full-size bounds are not replaced by scaling.
views.get("imageview1").vw.setTop((int)(0));
views.get("imageview1").vw.setLeft((int)(0));
views.get("imageview1").vw.setWidth((int)(1.0*width));
views.get("imageview1").vw.setHeight((int)(1.0*height));

}

}
