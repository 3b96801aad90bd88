/*
 * EditText that regroups digits with spaces as the user types. A TextWatcher hands every edit to
 * formatPhone, which strips all spaces, rebuilds the grouped string and writes it back with
 * setText. That write fires the watcher again, and the isFormatting flag makes the nested call
 * return at once and clear itself. getRawString gives the text without separators.
 */
package com.dalretec.android.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PhoneEditText extends EditText {

    private final String separator = " ";

    private boolean isFormatting = false;

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private void init() {
        formatPhone(getText());
        // formatPhone's own setText ran before the watcher was attached, so nothing cleared the
        // flag; without this reset the first user edit would be skipped.
        isFormatting = false;
        setFocusable(true);
        setEnabled(true);
        setFocusableInTouchMode(true);
        addTextChangedListener(new PhoneFormatWatcher());
    }

    // Groups the digits as "xxx xxxx xxxx xxxx ..."; the flag skips the change caused by our own setText
    private void formatPhone(Editable s){
        if (isFormatting) {
            isFormatting = false;
            return;
        }

        isFormatting = true;
        // replaceAll treats the separator as a regex; a single space matches literally, and it
        // also removes spaces the user typed.
        String str = s.toString().trim().replaceAll(separator,"");
        final int len = str.length();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0;i < len;i++){
            stringBuilder.append(str.charAt(i));
            // Separators follow indices 2, 7, 11 and 15, giving groups of 3, 5, 4 and 4 digits,
            // and never follow the last character: "13812345678" becomes "138 12345 678".
            if ((i == 2 || i == 7 || i == 11 || i == 15) && i != len -1)
                stringBuilder.append(separator);
        }
        // Puts the cursor at the end of the reformatted text, measured before setText replaces the
        // content.
        int selectIndex = stringBuilder.length();
        setText(stringBuilder.toString());
        setSelection(selectIndex);
    }

    public String getRawString(){
        return getText().toString().trim().replaceAll(separator,"");
    }

    class PhoneFormatWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            formatPhone(s);
        }
    }
}
