// Stand-in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh.layout.constant), which no registry
// serves: how a header or footer moves while the content is pulled. Translate: it slides in with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
