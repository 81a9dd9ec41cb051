/*
 * Empty final class with no members and no behavior.
 */
package com.zhuge.sdk;

public final class ZhugeSdk
{
}
