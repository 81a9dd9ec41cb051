/*
 * Empty subclass that provides the FragmentActivity-based AutoLayout base that BaseV4Activity
 * extends.
 */
package com.dalvilin.store.base;

public class AutoLayoutBaseV4Activity extends AutoLayoutV4Activity {
}
