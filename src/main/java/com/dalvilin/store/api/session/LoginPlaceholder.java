/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvilin.store.api.session;

public class LoginPlaceholder {
}
