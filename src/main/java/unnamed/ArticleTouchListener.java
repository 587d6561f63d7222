/*
 * Gives an article row touch feedback. On ACTION_DOWN it paints the row with one color resource.
 * On any action other than down or move, it rebuilds the row's normal background using the same
 * applyItemStyle call and parity rules that ArticleAdapter.getView uses. It reads config and
 * pageLayout through the owning adapter and keeps the row position it was created with.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3779080.component.ModulePageLayout;

final class ArticleTouchListener implements View.OnTouchListener
{

	/* 文章适配器 */
	private ArticleAdapter owner;

	/* 当前位置 */
	private int			       position;

	/**
	 * 构造方法
	 *
	 * @param owner 文章适配器
	 * @param position 当前位置
	 */
	ArticleTouchListener(ArticleAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	/** (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent) */
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// 单击效果
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundColor(v.getResources().getColor(
					2131230756));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE)
		{
			// This branch handles up, cancel and every other non-move action. A nonzero itemStyle
			// first resets the background to a second color resource, which applyItemStyle and the
			// parity branch below may then overwrite.
			if (this.owner.config.itemStyle != 0)
				v.setBackgroundColor(v.getResources().getColor(
						2131230757));
			ModulePageLayout.applyItemStyle(this.owner.pageLayout, v, this.owner.config.itemStyle);
			if (this.owner.config.itemStyle > 7)
			{
				if (this.owner.config.itemStyle == 8)
				{
					// The parity choice matches getView: even positions take the first color of
					// the pair and odd positions the second.
					if (this.position % 2 == 0)
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner.pageLayout).stripeEvenColor);
					
					else
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner.pageLayout).stripeOddColor);
				} else if (this.owner.config.itemStyle == 9)
				{
					if (this.position % 2 == 0)
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner.pageLayout).bandEvenColor);
					else
						v.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner.pageLayout).bandOddColor);
				}
			}
		}
		// Returning false leaves the event unconsumed, so the row's own touch handling still runs
		// and the click listener still fires.
		return false;
	}

}
