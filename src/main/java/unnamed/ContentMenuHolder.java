/*
 * Hands an options menu to a ContentShowView and makes the view rebuild its items.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3779080.view.ContentShowView;

public class ContentMenuHolder {
	public final ContentShowView contentView;

	public ContentMenuHolder(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public void setMenu(Menu menu) {
		contentView.mMenu = menu;
		// Passes true only when OrgURL is non-empty, and OrgURL must not be null here.
		contentView.reloadMenu(!contentView.OrgURL.equals(""));
	}
}
