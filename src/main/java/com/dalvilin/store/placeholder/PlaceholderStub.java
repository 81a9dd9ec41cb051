/*
 * An empty public class with no fields or methods.
 */
package com.dalvilin.store.placeholder;

public class PlaceholderStub {
}
