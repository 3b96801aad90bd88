/*
 * Vertical index bar that draws 28 labels (a leading non-letter label, A to Z, then #) in equal
 * slices of its height and turns touches into label selections. Each touch event maps its y
 * position to a slice index; when the index changes, the listener receives the label, with the
 * first label reported as "@", and an optional popup text view shows it. Releasing or cancelling
 * the touch clears the tinted background and hides the popup.
 */
package com.dalretec.android.widgets.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalretec.android.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A~Z的字母栏
 */
public class SideBar extends View {

    private List<String> letterList;
    private Context context;
    private String[] letters = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangedListener listener;

    /**
     * Index last reported during the current touch, or -1 between touches so the first slice
     * touched always reports.
     */
    private int lastIndex = -1;

    private TextView popupDialog; //弹出对话框

    private Paint paint = new Paint();

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLetters();
    }

    /**
     * 初始化字母列表
     */
    private void initLetters() {
        letterList = new ArrayList<>();
        // Drawing and touch mapping both read this list, so its size sets the slice count.
        letterList.addAll(Arrays.asList(letters));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int size = letterList.size();
        // Integer division: with height 560 and 28 labels each slice is 20 px, and label i gets
        // its baseline at 20 * (i + 1), the bottom of its slice.
        int itemHeight = height / size;
        for (int i = 0; i < size; i++) {
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setAntiAlias(true);
            paint.setTextSize(DeviceUtils.toPixelsFloatFromDip(context, 13.0F));
            float xpos = width / 2 - paint.measureText(letterList.get(i)) / 2;
            float ypos = itemHeight * i + itemHeight;
            canvas.drawText(letterList.get(i), xpos, ypos, paint);
            // Paint is reset after each label, which is why colour, typeface, anti-alias and text
            // size are set again at the top of every pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        final int oldLastIndex = lastIndex;
        final OnLetterChangedListener savedListener = listener;
        // Example: y 300 in a 560 px view gives 300 / 560 * 28 = 15.0, so index 15, label O; a y
        // slightly above the view truncates toward zero to 0, and indexes past the end are
        // rejected below.
        final int currentIndex = (int) (y / getHeight() * letterList.size());

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.parseColor("#00000000"));
                lastIndex = -1;
                invalidate();
                if (popupDialog != null) {
                    popupDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundColor(Color.parseColor("#2c000000"));
                // Moves that stay in the same slice are ignored, so the listener fires once per
                // label change rather than on every move event.
                if (oldLastIndex != currentIndex && currentIndex >= 0 && currentIndex < letterList.size()) {
                    if (savedListener != null) {
                        String letter = letterList.get(currentIndex);
                        savedListener.onNoteSaved(letter.equals("热门") ? "@" : letter);
                    }
                    if (popupDialog != null) {
                        popupDialog.setText(letterList.get(currentIndex));
                        popupDialog.setVisibility(View.VISIBLE);
                    }
                    lastIndex = currentIndex;
                    invalidate();
                }
                break;
        }
        // Every event is consumed, so this view keeps receiving the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setPopupDialog(TextView popupDialog) {
        this.popupDialog = popupDialog;
    }

    public interface OnLetterChangedListener {
        void onNoteSaved(String letter);
    }
}
