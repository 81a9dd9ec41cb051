/*
 * Empty event type; subscribers act on its arrival alone, since it carries no data.
 */
package com.dalvilin.store.libcommon.event;

public class PayOkEvent {
}
