package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.component.ModulePageLayout;

/**
 * 画廊视图触摸监听器
 *
 */
final class GalleryTouchListener implements View.OnTouchListener
{

	/* 滚动容器 */
	private GalleryLayout	owner;

	/**
	 * 构造方法
	 *
	 * @param owner 滚动容器
	 */
	GalleryTouchListener(GalleryLayout owner, ModulePageLayout pageLayout)
	{
		// Only the owner is kept. The page layout is reached through owner.pageLayout.
		this.owner = owner;
	}

	/** (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent) */
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// 画廊视图触摸事件
		if ((event.getAction() == MotionEvent.ACTION_DOWN)
				|| (event.getAction() == MotionEvent.ACTION_MOVE))
		{
			// Down and move mark this gallery's slot as touched, and up or cancel clears it.
			ModulePageLayout.getTouchStates(this.owner.pageLayout).set(this.owner.index, true);
		} else if ((event.getAction() == MotionEvent.ACTION_UP)
				|| (event.getAction() == MotionEvent.ACTION_CANCEL))
		{
			ModulePageLayout.getTouchStates(this.owner.pageLayout).set(this.owner.index, false);
		}
		// Returning false leaves the event for the gallery to scroll and click as usual.
		return false;
	}

}
