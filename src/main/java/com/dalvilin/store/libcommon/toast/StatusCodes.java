/*
 * Declares int constants for status, mode, flags and one error code; STATUS_ACTIVE,
 * MODE_ALTERNATE, FLAG_ENABLED and FLAG_ON all equal 1, so a raw value does not tell which group
 * it belongs to.
 */
package com.dalvilin.store.libcommon.toast;

public interface StatusCodes {
    int STATUS_NORMAL = 0;
    int STATUS_ACTIVE = 1;
    int STATUS_PENDING = 2;

    int MODE_DEFAULT = 0;
    int MODE_ALTERNATE = 1;

    int FLAG_ENABLED = 1;
    int ERROR_CODE_SESSION = 1018;
    int FLAG_DISABLED = 0;
    int FLAG_ON = 1;
}
