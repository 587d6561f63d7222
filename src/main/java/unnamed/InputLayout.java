/*
 * Inflates a fixed layout resource into this LinearLayout and exposes its EditText and title
 * TextView, so callers can set the prompt and read the entered text.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.ModulePageLayout;

/**
 * 输入布局
 */
public final class InputLayout extends LinearLayout {

	/** 标题文本 */
	public TextView	    title;

    /** 输入框 */
	public EditText			    input;

	/**
	 * 构造方法
	 *
	 * @param context
	 *            上下文视图
	 */
	public InputLayout(ModulePageLayout pageLayout, Context context)
	{
		super(context);
		inflate(context, 2130903118, this);
		// Both lookups search the views just attached by inflate, and each cast requires the view
		// with that id to be of the named type.
		this.input = (EditText) this.findViewById(R.id.input);
		this.title = (TextView) this.findViewById(R.id.input_title);
		
	}
}
