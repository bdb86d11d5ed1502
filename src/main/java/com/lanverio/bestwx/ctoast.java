/*
 * Puts a text label over an activity and takes it down again. _initialize must run first, because
 * show reads the BA, activity and screen size that it stores. show, a tap on the label and the
 * posted closeLater all end in _close, which cancels the pending timer and detaches the label, so
 * only one label shows at a time.
 */
package com.lanverio.bestwx;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class ctoast {
public BA ba;
public ActivityWrapper _activity = null;
public int _height = 0;
public int _width = 0;
public LabelWrapper _label = null;
/**
 * A single Runnable for the object's whole life, so removeCallbacks in _close cancels exactly what
 * show posted.
 */
private final Runnable closeLater = new Runnable() {
		@Override
		public void run() {
			_close();
		}
	};
public String  _initialize(BA _ba,ActivityWrapper _act,Object _module,int _h,int _w) throws Exception{
ba = _ba;
_activity = _act;
_height = _h;
_width = _w;
return "";
}
/**
 * Shows text in a label centred across the screen, widthPercent wide and topPercent down, until it is tapped
 * or the seconds pass; a new show replaces the one still open.
 */
public String  show(String _text,int _seconds,int _toppercent,int _widthpercent,String _fontname,int _textcolor,int _backcolor,int _textsize,boolean _bold) throws Exception{
int _labelwidth = 0;
_close();
_label = new LabelWrapper();
_label.setObject(new TextView(ba.context));
_label.setText(_text);
_label.getObject().setTextColor(_textcolor);
_label.getObject().setBackgroundColor(_backcolor);
_label.getObject().setTextSize(_textsize);
_label.getObject().setGravity(Gravity.CENTER);
_label.getObject().setTypeface(Typeface.create(_fontname.length()==0 ? null : _fontname,_bold ? Typeface.BOLD : Typeface.NORMAL));
// a tap closes the toast, and the label takes it so that it does not reach the screen
_label.getObject().setOnClickListener(new android.view.View.OnClickListener() {
		@Override
		public void onClick(android.view.View v) {
			_close();
		}
	});
// Integer arithmetic: with _width 1080 and 80 percent the label is 864 px wide, placed at (1080 -
// 864) / 2 = 108.
_labelwidth = _width*_widthpercent/100;
_activity.AddView(_label.getObject(),(_width-_labelwidth)/2,_height*_toppercent/100,_labelwidth,AbsoluteLayout.LayoutParams.WRAP_CONTENT);
// The long multiplier keeps a large seconds value from overflowing int.
BA.handler.postDelayed(closeLater,_seconds*1000L);
return "";
}
public String  _close() {
BA.handler.removeCallbacks(closeLater);
// These checks let _close run before any show, or again after the label is already gone.
if (_label!=null && _label.getObject().getParent()!=null) { 
((ViewGroup) _label.getObject().getParent()).removeView(_label.getObject());};
return "";
}
}
