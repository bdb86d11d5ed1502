// Stand-in for the B4A runtime's modal message box: shows an AlertDialog and keeps the main looper's messages
// running until it closes, then gives the button that closed it.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

import anywheresoftware.b4a.keywords.Common;

public class Msgbox {
	public static boolean isDismissing = false;
	private static AlertDialog open;

	public static int show(Context context, String message, String title, String positive, String cancel,
			String negative, Bitmap icon) {
		final int[] result = {Common.DialogResponse.CANCEL};
		DialogInterface.OnClickListener click = (box, which) -> result[0] = which;
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(context.getResources(), icon));
		AlertDialog dialog = builder.show();
		open = dialog;
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (dialog.isShowing()) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			if (open == dialog)
				open = null;
		}
		return result[0];
	}

	/** Closes the open box, if any. */
	public static void dismiss(boolean closeAll) {
		if (open != null) {
			isDismissing = true;
			open.dismiss();
		}
	}
}
