package com.dalvilin.store.libcommon.event;

/**
 * Carries a scanned share code to the register screens.
 */
public class PromoteCodeEvent {
    public String promoteCode;
}
