/*
 * Wraps a gallery with a page-dot indicator and registers the gallery in two lists kept by the
 * shared ModulePageLayout, one of touch states and one of gallery flags. Each instance appends one
 * entry to both lists and remembers the index of its touch entry. GalleryTouchListener updates
 * that entry as the gallery is pressed and released. setPage forwards a page number to the dot
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.ModulePageLayout;
import cn.ralrotra.client3779080.component.MyGallery;
import cn.ralrotra.client3779080.component.PointPageView;

/**
 * 图像滚动布局
 */
public final class GalleryLayout extends LinearLayout {

	/** 图像滚动条 */
	public MyGallery	      gallery;

	/** 滚动图的点页 */
	public PointPageView    pointView;

	/** 图层容器 */
	private RelativeLayout		container;

	/* 是否激活 */
	boolean					        enabled	 = true;

	/* 游标 */
	int                     index;

	/* 模块页面布局 */
    final ModulePageLayout  pageLayout;

	/**
	 * 构造方法
	 *
	 * @param context
	 *            上下文视图
	 */
	public GalleryLayout(ModulePageLayout pageLayout, Context context)
	{
		super(context);
		this.pageLayout = pageLayout;
		
		inflate(context, 2130903113, this);
		this.gallery = (MyGallery) this
				.findViewById(R.id.gallery);
		this.container = (RelativeLayout) this
				.findViewById(R.id.swipe_container);
		this.pointView = (PointPageView) this.findViewById(R.id.point);
		this.pointView.setVisibility(View.VISIBLE);
		// The dot view is shown and the swipe container is hidden when the layout is built.
		this.container.setVisibility(View.GONE);
		this.gallery.setSpacing(-1);
		ModulePageLayout.getTouchStates(pageLayout).add(false);
        ModulePageLayout.getGalleryFlags(pageLayout).add(true);
        // index is the position of the entry just appended; for example, the third gallery added
        // to an empty touch list gets index 2.
        index = ModulePageLayout.getTouchStates(pageLayout).size() - 1;
		
		// The listener reads owner.index only when events arrive, by which point the constructor
		// has already set it.
		this.gallery.setOnTouchListener(new GalleryTouchListener(this,
		        pageLayout));

	}
	
	/**
	 * 设置指定的点位信息
	 *
	 * @param index
	 *            点位索引
	 */
	public final void setPage(int index)
	{
		this.pointView.setPageIndex(index);
	}
}
