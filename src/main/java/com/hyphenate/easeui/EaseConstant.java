package com.hyphenate.easeui;

/**
 * Base of the app's chat constants (ChatConstants adds them).
 */
public class EaseConstant {
}
