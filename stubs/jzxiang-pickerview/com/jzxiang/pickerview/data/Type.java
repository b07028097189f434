// Stand-in for TimePickerDialog (com.jzxiang.pickerview), written for this project.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY, ALL
}
