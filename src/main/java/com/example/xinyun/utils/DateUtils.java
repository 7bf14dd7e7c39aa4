/*
 * Shows single-column pickerview dialogs and writes the chosen item into a TextView. showTime
 * lists the start times from the given beans; showDate builds one entry per day from today through
 * six months ahead, using DateUtil's range, weekday and current-date helpers. Each method keeps
 * its item list in a local variable that the selection callback reads by index, so picker
 * positions match list positions.
 */
package com.example.xinyun.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.xinyun.R;
import com.example.xinyun.bean.GetTimelistBean;

import java.util.ArrayList;
import java.util.List;

public class DateUtils {

    public static void showTime(Activity appCompatActivity ,TextView textView, List<GetTimelistBean> list) {
        List mList= new ArrayList<>();
        if(list.size()>0)
        {
            for (int i=0;i<list.size();i++)
            {
                mList.add(list.get(i).getStarttime());
            }
        }

        OptionsPickerView pvTime = new OptionsPickerBuilder(appCompatActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected index in the single column, which is the same index in
                // mList.
                String str = ((String) mList.get(options1));
                textView.setText(str);
                Log.i("开始时间", mList.get(options1) + " ===Str开始时间 ");
            }
        }).build();
        pvTime.setTitleText("开始时间");
        // The items must be set before show so the dialog opens with them.
        pvTime.setPicker(mList);
        pvTime.show();
    }

    public static void showDate(Activity appCompatActivity, TextView textView) {
        // Both ends come from today's clock in the same yyyy-MM-dd pattern, which is the ISO form
        // that getBetweenDate parses.
        List betweenDate = DateUtil.getBetweenDate(DateUtil.currentDate("yyyy-MM-dd"), DateUtil.pastHalfYear("yyyy-MM-dd"));
        List dateItems = new ArrayList<>();
        {
            for (int i=0;i<betweenDate.size();i++)
            {
                // Week parses yyyy-MM-dd, so it gets the full date before the year is shortened.
                String Week = DateUtil.Week((String) betweenDate.get(i));
                // Dropping the first two characters shortens the year to two digits, so a full
                // yyyy-MM-dd date becomes yy-MM-dd, followed by two spaces and the weekday name.
                String substring = ((String) betweenDate.get(i)).substring(2, ((String) betweenDate.get(i)).length());
                dateItems.add(substring + "  " + Week);
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(appCompatActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str = ((String) dateItems.get(options1));
                textView.setText(str);
                Log.i("选择时间", dateItems.get(options1)+ " ===选择时间 ");

            }
        }).setSubmitColor(appCompatActivity.getResources().getColor(R.color.calender_color))
                .setCancelColor(appCompatActivity.getResources().getColor(R.color.calender_color)).build();
        pvOptions.setTitleText("预约日期");
        pvOptions.setPicker(dateItems);
        pvOptions.show();
    }
}
