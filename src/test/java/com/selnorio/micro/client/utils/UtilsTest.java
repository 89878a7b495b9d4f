/*
 * Robolectric tests of Utils: URL building and parsing, the package checks that decide the
 * game-center launch, and the dialog helpers. Each assertion pins one rule with a small input, so
 * a change to any edge case shows up here.
 */
package com.selnorio.micro.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;

import com.selnorio.micro.client.shzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void urlHelpersFollowTheirRules() {
        // Empty input gives null. http and https urls get from=x appended after ? or &, depending
        // on whether a query already exists. Other schemes come back unchanged.
        assertNull(Utils.appendFromParam("", "x"));
        assertEquals("http://a.b/p?from=x", Utils.appendFromParam("http://a.b/p", "x"));
        assertEquals("https://a.b/p?q=1&from=x", Utils.appendFromParam("https://a.b/p?q=1", "x"));
        assertEquals("ftp://a.b/p", Utils.appendFromParam("ftp://a.b/p", "x"));
        assertEquals("http://a.b/p?k=v", Utils.appendKeyValueParam("http://a.b/p", "k", "v"));
        // An empty value adds nothing and leaves the url as it was.
        assertEquals("http://a.b/p?q=1", Utils.appendKeyValueParam("http://a.b/p?q=1", "k", ""));

        // Names must match whole parameters: asking for id in game_id=7&id=3 gives 3, not a value
        // taken from game_id. A name that is absent, or a url with no query, gives null.
        assertEquals("0", Utils.getUrlParam("http://a.b/p?game_id=7&orientation=0", "orientation"));
        assertNull(Utils.getUrlParam("http://a.b/p?orientation=0", "game_id"));
        assertEquals("3", Utils.getUrlParam("http://a.b/p?game_id=7&id=3", "id"));
        assertNull(Utils.getUrlParam("http://a.b/p", "game_id"));
        assertTrue(Utils.hasQuery("http://a.b/p?q=1"));
        // A question mark alone is not enough; the text must parse as a url.
        assertFalse(Utils.hasQuery("not a url?q=1"));

        HashMap<String, String> params = new HashMap<>(Map.of("a", "x y"));
        // Values are form-encoded, so a space becomes +. A null charset is accepted, and a null
        // value gives an empty one. An empty map gives the empty string rather than the bare url.
        assertEquals("http://a.b?a=x+y", Utils.buildUrlWithParams("http://a.b", params, null));
        params.put("a", null);
        assertEquals("http://a.b?a=", Utils.buildUrlWithParams("http://a.b", params, "UTF-8"));
        assertEquals("", Utils.buildUrlWithParams("http://a.b", new HashMap<>(), "UTF-8"));
    }

    @Test
    public void installedAppsDecideTheGameCenterLaunch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh Robolectric package manager has no WeChat package installed.
        assertFalse(Utils.isWeChatInstalled(activity));
        PackageInfo video = new PackageInfo();
        video.packageName = "com.velreren.video";
        // Installing com.velreren.video makes isQiyiVideoInstalled true, and launchGameCenter is
        // then expected to start the uri launch.
        shadowOf(activity.getPackageManager()).installPackage(video);
        assertTrue(Utils.isQiyiVideoInstalled(activity));

        Utils.launchGameCenter(activity);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("iqiyi://"));
        // A second read returning null means exactly one activity was started, with no fallback
        // launch after the uri.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void needWxDialogIsClosedOnlyByConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.showNeedWxDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(650, dialog.getWindow().getAttributes().width);
        // Back must leave the dialog open; only the confirm button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        // 0.3 dp at density 2 is 0.6 px, which must come out as 1, not truncated to 0.
        assertEquals(1, Utils.dpToPx(activity, 0.3f));
    }

    @Test
    public void dismissDialogOnlyDismissesAShowingDialog() {
        // A null dialog must be accepted without throwing.
        Utils.dismissDialog(null);
        Dialog dialog = new Dialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        Utils.dismissDialog(dialog);
        assertFalse(dialog.isShowing());
    }
}
