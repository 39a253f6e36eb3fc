// Replacement for the Android-PickerView library, not served here.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A dialog with one wheel for each shown field; confirming hands the date, with the picked fields
 * set, to the listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        final LinearLayout wheels = new LinearLayout(options.context);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type[i]) {
                pickers[i] = new NumberPicker(options.context);
                pickers[i].setMinValue(options.date.getActualMinimum(FIELDS[i]));
                pickers[i].setMaxValue(options.date.getActualMaximum(FIELDS[i]));
                pickers[i].setValue(options.date.get(FIELDS[i]));
                pickers[i].setWrapSelectorWheel(options.cyclic);
                wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, -2, 1));
            }
        }
        // This stub shows a platform AlertDialog with NumberPicker wheels and fixed button texts,
        // unlike the library, whose picker draws its own wheel views; the tests reach the wheels
        // through this dialog's view.
        new AlertDialog.Builder(options.context).setTitle(options.title).setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] != null) {
                                options.date.set(FIELDS[i], pickers[i].getValue());
                            }
                        }
                        options.timeSelectListener.onTimeSelect(options.date.getTime(), wheels);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options.cancelListener != null) {
                            options.cancelListener.onClick(wheels);
                        }
                    }
                }).show();
    }
}
