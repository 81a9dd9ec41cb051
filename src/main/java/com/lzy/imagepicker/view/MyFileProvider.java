/*
 * Subclasses the support-library FileProvider without adding any behavior.
 */
package com.lzy.imagepicker.view;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
