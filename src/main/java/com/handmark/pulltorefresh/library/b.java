/*
 * Declares setters for the pull, release and refreshing labels, each taking a CharSequence.
 */
package com.handmark.pulltorefresh.library;

public interface b {
    void setPullDownLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
