package cn.velnorex.mobile.chat.activity;

import android.app.Activity;

/** Its screen belongs to the part of the program that this code does not hold. */
public class Activity_BuyList_Launch extends Activity {
}
