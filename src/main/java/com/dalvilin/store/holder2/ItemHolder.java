/*
 * Contract for an item that creates its view, then binds data to it by position.
 */
package com.dalvilin.store.holder2;

import android.content.Context;
import android.view.View;

public interface ItemHolder<T> {

    View createView(Context context);

    void bindView(Context context, int position, T data);
}
