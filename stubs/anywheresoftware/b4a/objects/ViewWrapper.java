// Stand-in for the B4A runtime's ViewWrapper: a view whose left, top, width and height are its layout params.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	public ViewWrapper() {
	}

	public ViewWrapper(T view) {
		super(view);
	}

	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	public int getLeft() {
		return params().x;
	}

	public int getTop() {
		return params().y;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams p = params();
		p.x = left;
		getObject().setLayoutParams(p);
	}

	public void setTop(int top) {
		AbsoluteLayout.LayoutParams p = params();
		p.y = top;
		getObject().setLayoutParams(p);
	}

	public void setWidth(int width) {
		AbsoluteLayout.LayoutParams p = params();
		p.width = width;
		getObject().setLayoutParams(p);
	}

	public void setHeight(int height) {
		AbsoluteLayout.LayoutParams p = params();
		p.height = height;
		getObject().setLayoutParams(p);
	}
}
