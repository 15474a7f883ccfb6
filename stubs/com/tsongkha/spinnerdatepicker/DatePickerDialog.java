// Replacement for the spinner date picker dialog: shows the platform date picker dialog and
// passes the picked date on to the OnDateSetListener.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePickerDialog {
    private final Context context;
    private final OnDateSetListener callback;
    private final int year;
    private final int monthOfYear;
    private final int dayOfMonth;

    public interface OnDateSetListener {
        /** monthOfYear is zero-based, as in Calendar. */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        this.context = context;
        this.callback = callback;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
    }

    public void show() {
        new android.app.DatePickerDialog(context, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                callback.onDateSet(new DatePicker(), year, monthOfYear, dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth).show();
    }
}
