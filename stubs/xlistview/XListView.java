// Stand-in for xlistview.XListView (a local pull-to-refresh list module, not published). The app has
// its own full XListView in com.bradadex.view; this joins the two names onto it.
package xlistview;

import android.content.Context;
import android.util.AttributeSet;

public class XListView extends com.bradadex.view.XListView {

    public interface IXListViewListener extends com.bradadex.view.XListView.IXListViewListener {
    }

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
