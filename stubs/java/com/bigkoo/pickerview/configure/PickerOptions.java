// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the options both builders set.
// Content text size, line spacing, labels, cycling and centred labels are looks of the library's
// wheels, which the stand-in (the platform's date, time and number pickers) does not draw.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean dialog;
    public boolean outSideCancelable = true;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public String titleText = "";
    public int buttonTextSize = 17;
    public int titleSize = 18;
    public int submitColor = 0xff057dff;
    public int cancelColor = 0xff057dff;
    public int titleColor = 0xff000000;
    public int titleBgColor = 0xfff5f5f5;
    public int bgColor = 0xffffffff;
}
