/*
 * Checks that MVPFragment creates its presenter before initView and initData and then forwards
 * resume, pause and destroy to it. RecordingFragment logs every hook into calls. The test adds the
 * fragment to a plain Activity's framework fragment manager, drives the activity through pause,
 * stop and destroy, and compares the whole call order.
 */
package com.selnorio.micro.client.mvp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MvpTest {

    public static class RecordingFragment extends MVPFragment<MvpContract.Presenter> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected MvpContract.Presenter createPresenter(Bundle savedInstanceState) {
            calls.add("create");
            // The returned presenter records each forwarded lifecycle call, so every entry in
            // calls shows which hook ran and in what order.
            return new MvpContract.Presenter() {
                public void resume() {
                    calls.add("resume");
                }

                public void pause() {
                    calls.add("pause");
                }

                public void destroy() {
                    calls.add("destroy");
                }
            };
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare View is enough, since nothing in this test inspects the layout.
            return new View(getActivity());
        }

        @Override
        public void initView(View view) {
            calls.add("initView");
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            calls.add("initData");
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void fragmentCreatesPresenterFirstAndForwardsLifecycle() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        RecordingFragment fragment = new RecordingFragment();
        // commitNow runs the add at once, so create, initView, initData and resume are recorded
        // before the activity is paused.
        controller.get().getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        controller.pause().stop().destroy();
        // Exactly one entry per hook is expected: a duplicate or missing forward would change this
        // list.
        assertEquals(List.of("create", "initView", "initData", "resume", "pause", "destroy"), fragment.calls);
    }
}
