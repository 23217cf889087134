/*
 * Single-line search box that turns the keyboard's search action or a hardware Enter into one
 * callback carrying the trimmed text.
 */
package com.pelnetro.netlinks.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

/**
 * Single-line input whose IME search action or Enter key reports the trimmed text.
 */
public class SearchEditText extends AppCompatEditText {

    private OnSearchListener searchListener;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Enter fires only on key-up; key-down returns true to consume the event without
        // searching, so one press gives one search, not two.
        setOnEditorActionListener((v, actionId, event) -> {
            boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (enterKey && event.getAction() == KeyEvent.ACTION_UP)) {
                // setSearchListener must be called before the user can search, or this throws.
                // Text "  park " arrives as "park".
                searchListener.onSearch(String.valueOf(getText()).trim());
                return true;
            }
            // Other actions return false so the default editor handling still runs.
            return enterKey;
        });
    }

    public void setSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface OnSearchListener {
        void onSearch(String content);
    }
}
