package cn.velnorex.mobile.carservice.activity;

import android.app.Activity;

/** Its screen belongs to the part of the program that this code does not hold. */
public class ActivityViolationRegulationList extends Activity {
}
