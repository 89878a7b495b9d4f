/*
 * Stand-in for the support library's Fragment (served only as an AAR). It extends the framework
 * Fragment, whose lifecycle methods the app overrides; the hooks below keep the member names the
 * app overrides where its use doesn't show which lifecycle method each one is, and stay empty.
 */
package android.support.v4.app;

import android.os.Bundle;

@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment {

    public void d(Bundle savedInstanceState) {
    }

    public void k(Bundle savedInstanceState) {
    }

    public void d() {
    }

    public void s() {
    }

    public void t() {
    }

    public void e() {
    }

    public void c() {
    }
}
