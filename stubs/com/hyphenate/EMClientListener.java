// Stand-in for the Easemob (hyphenate) IM SDK: client events.
package com.hyphenate;

public interface EMClientListener {
    void onMigrate2x(boolean success);
}
