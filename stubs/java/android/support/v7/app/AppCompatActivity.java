/*
 * Stand-in for the support library's AppCompatActivity (served only as an AAR): the framework
 * Activity does its work here.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
