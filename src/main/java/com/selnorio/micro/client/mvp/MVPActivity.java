/*
 * Base activity that creates its presenter, then runs initView, initData and onCreated in that
 * order. It forwards resume, pause and destroy to the presenter whenever the presenter is
 * non-null.
 */
package com.selnorio.micro.client.mvp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class MVPActivity<P extends MvpContract.Presenter> extends FragmentActivity {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first so that the three hooks below can already use it.
        presenter = createPresenter(savedInstanceState);
        initView();
        initData();
        onCreated(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }


    protected abstract P createPresenter(Bundle savedInstanceState);

    protected abstract void onCreated(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // createPresenter may return null, so each forward is guarded.
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
