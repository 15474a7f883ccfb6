// Replacement for the spinner date picker view of the date-picker library. The dialog here shows
// the platform date picker, so this is only the view handed to OnDateSetListener.
package com.tsongkha.spinnerdatepicker;

public class DatePicker {

    DatePicker() {
    }
}
