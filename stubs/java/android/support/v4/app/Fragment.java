/*
 * Stand-in for the support library's Fragment (served only as an AAR), under the member names the
 * app overrides. It extends the framework Fragment: b(Bundle) runs on create, a(View, Bundle) on
 * view created, f() on pause and u() on destroy; the other hooks are left empty.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        f();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        u();
    }

    public void a(Context context) {
    }

    public void b(Bundle savedInstanceState) {
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void d(Bundle savedInstanceState) {
    }

    public void k(Bundle savedInstanceState) {
    }

    public void f() {
    }

    public void d() {
    }

    public void s() {
    }

    public void t() {
    }

    public void e() {
    }

    public void u() {
    }

    public void c() {
    }

    public void a(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void b(boolean hidden) {
    }
}
