/*
 * Places three views by fractions of the given width and height, stacked down the screen: the
 * address field from 10% to 20%, the button from 25% to 35%, and the results list from 40% to 95%.
 */
package com.lanverio.bestwx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_getfromlocationname {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);

// Every key must be in the map, or get returns null and the call throws. The (int) cast truncates,
// so a width of 480 gives left 48 and width 384, which leaves a 48-pixel margin on each side.
views.get("addressedit").vw.setLeft((int)(0.1*width));
views.get("addressedit").vw.setWidth((int)(0.8*width));
views.get("addressedit").vw.setTop((int)(0.1*height));
views.get("addressedit").vw.setHeight((int)(0.1*height));
views.get("button1").vw.setLeft((int)(0.2*width));
views.get("button1").vw.setWidth((int)(0.6*width));
views.get("button1").vw.setTop((int)(0.25*height));
views.get("button1").vw.setHeight((int)(0.1*height));

views.get("resultslist").vw.setLeft((int)(0.05*width));
views.get("resultslist").vw.setWidth((int)(.9*width));
views.get("resultslist").vw.setTop((int)(0.4*height));
views.get("resultslist").vw.setHeight((int)(0.55*height));


}

}
