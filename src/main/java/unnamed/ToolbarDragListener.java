/*
 * Touch handler that drags the content view's toolbar, and the menu view with it, vertically. On
 * down it records the raw Y; on move it shifts both views within the screen height. On up, a touch
 * that moved nothing goes back, or finishes the activity when history has at most one entry.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.view.ContentShowView;

/**
 * 工具栏拖动监听器.
 */
public final class ToolbarDragListener implements View.OnTouchListener
{
	private ContentShowView view;

	public ToolbarDragListener(ContentShowView view)
	{
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{

		int left;
		int right;
		int top;
		int bottom;
		int menuleft;
		int menuright;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				view.webviewtool_y = (int) event.getRawY();
				view.canscroll = true;
				view.change = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int day = (int) event.getRawY() - view.webviewtool_y;
				left = v.getLeft();
				menuleft = view.menu.getLeft();
				top = v.getTop() + day;
				right = v.getRight();
				menuright = view.menu.getRight();
				bottom = day + v.getBottom();
				// Moves of 5 px or less are ignored, so a shaky tap still counts as a tap; for
				// example, a 3 px drift leaves change false.
				if (view.canscroll
						&& (Math.abs(top - v.getTop()) > 5 || Math
								.abs(bottom - v.getBottom()) > 5))
				{
					// Clamping keeps the toolbar on screen: a drag to top -20 with height 80
					// becomes 0 to 80.
					if (top < 0)
					{
						top = 0;
						bottom = top + v.getHeight();
					}
					if (bottom > view.screenHeight)
					{
						bottom = view.screenHeight;
						top = bottom - v.getHeight();
					}
					v.layout(left, top, right, bottom);
					view.menu.layout(menuleft, top, menuright, bottom);
					view.webviewtool_y = (int) event.getRawY();
					view.change = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!view.change)
				{
					if (view.historyback.size() > 1)
						view.back();
					else
						view.context.finish();
				}
				view.canscroll = false;
				break;
		}
		return false;
	}

}
