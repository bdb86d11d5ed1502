/*
 * Places three views by fractions of the screen size, stacked down the screen: the image from 5%
 * to 30% of the height, the button from 35% to 50%, and the scroll view from 55% to 95%.
 */
package com.lanverio.bestwx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_help {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);

views.get("imageview1").vw.setTop((int)(0.05*height));
views.get("imageview1").vw.setLeft((int)(0.05*width));
views.get("imageview1").vw.setWidth((int)(0.9*width));
views.get("imageview1").vw.setHeight((int)(0.25*height));

// With width 720 and height 1000, the button gets top 350, height 150, left 108 and width 504, so
// it stays centred with 108 pixels on each side.
views.get("button1").vw.setTop((int)(0.35*height));
views.get("button1").vw.setHeight((int)(0.15*height));
views.get("button1").vw.setLeft((int)(0.15*width));
views.get("button1").vw.setWidth((int)(0.7*width));

views.get("scrollview1").vw.setTop((int)(0.55*height));
views.get("scrollview1").vw.setHeight((int)(0.4*height));
views.get("scrollview1").vw.setLeft((int)(0.05*width));
views.get("scrollview1").vw.setWidth((int)(0.9*width));


}

}
