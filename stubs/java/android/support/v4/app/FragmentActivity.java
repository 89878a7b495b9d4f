/*
 * Stand-in for the support library's FragmentActivity (served only as an AAR): the framework
 * Activity does its work here.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
