package com.dalretec.android.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalretec.android.utils.StringUtils;

/**
 * A card-number field that shows the digits in groups of four, "6222 0212 3456 7890".
 * getRawString gives the number without the spaces.
 */
public class BankCardEditText extends EditText {

    private static final String SEPARATOR = " ";

    private boolean isFormatting = false;

    public BankCardEditText(Context context) {
        this(context, null);
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new CardFormatWatcher());
    }

    public String getRawString() {
        return getText().toString().replaceAll(SEPARATOR, "");
    }

    private class CardFormatWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The change made by setText below comes back here; the flag lets it pass.
            if (isFormatting) {
                return;
            }
            String formatted = StringUtils.formatCardNo(s.toString().replaceAll(SEPARATOR, ""));
            if (!formatted.equals(s.toString())) {
                isFormatting = true;
                setText(formatted);
                setSelection(formatted.length());
                isFormatting = false;
            }
        }
    }
}
