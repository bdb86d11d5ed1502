/*
 * Scales every view at a 0.3 rate, then overrides the position and size of three views as
 * fractions of the width and height.
 */
package com.lanverio.bestwx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_sto_loc {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// These sets must come after scaleAll, or scaling would replace them. label1 gets no top, so it
// keeps the top that scaling gives it.
views.get("panel1").vw.setTop((int)(0.05*height));
views.get("panel1").vw.setHeight((int)(0.15*height));
views.get("panel1").vw.setLeft((int)(0.05*width));
views.get("panel1").vw.setWidth((int)(0.9*width));
views.get("label1").vw.setHeight((int)(0.1*height));
views.get("label1").vw.setWidth((int)(0.8*width));
views.get("label1").vw.setLeft((int)(0.05*width));

// The list starts at 25% of the height, just below panel1's bottom at 20%. With height 800 it gets
// top 200 and height 560.
views.get("lvloc").vw.setTop((int)(0.25*height));
views.get("lvloc").vw.setHeight((int)(0.7*height));

views.get("lvloc").vw.setLeft((int)(0.1*width));
views.get("lvloc").vw.setWidth((int)(0.8*width));

}

}
