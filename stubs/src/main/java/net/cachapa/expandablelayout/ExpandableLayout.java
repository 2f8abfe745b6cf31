// Stand-in for ExpandableLayout (net.cachapa.expandablelayout), which no registry serves: a layout that shows its
// children while expanded and takes no room while collapsed (collapsed unless the layout sets app:el_expanded);
// expand(), collapse(), collapse(animate) and toggle() switch at once and tell an OnExpansionUpdateListener.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    /** The states told to an OnExpansionUpdateListener. */
    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        /** expansionFraction is 0 when collapsed and 1 when expanded; state is one of State. */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private boolean expanded;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean expandedAttr = false;
        int attrId = context.getResources().getIdentifier("el_expanded", "attr", context.getPackageName());
        if (attrs != null && attrId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
            expandedAttr = a.getBoolean(0, false);
            a.recycle();
        }
        expanded = expandedAttr;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    /** Collapses at once; animate is taken and ignored, as this stand-in never animates. */
    public void collapse(boolean animate) {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
        if (listener != null) {
            listener.onExpansionUpdate(expand ? 1f : 0f, expand ? State.EXPANDED : State.COLLAPSED);
        }
    }
}
