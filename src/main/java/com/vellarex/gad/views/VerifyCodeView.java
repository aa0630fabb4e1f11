/*
 * Builds a row of six single-digit boxes that act as one code field: each box's text watcher keeps
 * one digit, pushes any extra digits to the next box and moves focus forward, while delete on an
 * empty box clears and focuses the one before. The listener hears when all six are filled or a box
 * is emptied.
 */
package com.vellarex.gad.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码输入框：6个数字框，child i 是第 i 个 EditText；
 * 可逐个 setText 一位数字，也可对第一个框 setText 整个验证码（多出的数字顺延到后面的框）
 */
public class VerifyCodeView extends LinearLayout {

    private static final int COUNT = 6;
    private EditText[] boxes = new EditText[COUNT];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4dp on each side, converted to pixels.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onBoxChanged(index, s);
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Handles only the key-down of delete in an empty box after the first, so one
                    // press steps back exactly one box; returning true consumes it.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && index > 0 && boxes[index].length() == 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Zero width with weight 1 splits the row equally among the six boxes.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            boxes[i] = box;
            addView(box, lp);
        }
    }

    private void onBoxChanged(int index, Editable s) {
        // Pasting "123456" into box 0 keeps "1" and hands "23456" to box 1, whose watcher repeats
        // this down the row until box 5 holds "6".
        if (s.length() > 1) {
            String rest = s.subSequence(1, s.length()).toString();
            // The delete re-enters this method for the same box with one digit, which moves focus
            // on; digits beyond the last box are dropped.
            s.delete(1, s.length());
            if (index + 1 < COUNT) {
                boxes[index + 1].setText(rest);
            }
            return;
        }
        if (s.length() == 1 && index + 1 < COUNT) {
            boxes[index + 1].requestFocus();
        }
        if (inputCompleteListener == null) {
            return;
        }
        // The joined text reaches 6 only when every box holds one digit.
        if (getEditContent().length() == COUNT) {
            inputCompleteListener.inputComplete();
        } else if (s.length() == 0) {
            // A box emptied while the code is incomplete reports invalidContent.
            inputCompleteListener.invalidContent();
        }
    }

    public String getEditContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
