/*
 * Edit text whose input connection refuses committed text unless every character lies in the range
 * U+4E00 to U+9FA5. Key events and selection changes are passed through unchanged.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Limit输入中文
 * 
 */
public class LimitChineseEditText extends AppCompatEditText {
	public LimitChineseEditText(Context context) {
		super(context);
	}

	public LimitChineseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LimitChineseEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Wraps the connection the base class creates. With mutable false, the wrapper's target
		// cannot be replaced later.
		return new ChineseInputConnection(super.onCreateInputConnection(outAttrs), false);
	}

	class ChineseInputConnection extends InputConnectionWrapper implements InputConnection {

		public ChineseInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override
		public boolean commitText(CharSequence text, int newCursorPosition) {
			// Returns false without committing when the check fails. An empty commit fails because
			// "+" needs at least one character, and mixed text, such as Chinese followed by a
			// digit, is refused whole.
			boolean result = false;
			String chinese = text.toString();
			//通过正则表达式判断输入是否为中文
			if(chinese.matches("[\\u4E00-\\u9FA5]+"))
				result = super.commitText(text, newCursorPosition);
			return result;
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			return super.sendKeyEvent(event);
		}

		@Override
		public boolean setSelection(int start, int end) {
			return super.setSelection(start, end);
		}
	}
}
