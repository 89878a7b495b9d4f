package com.selnorio.micro.client.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base fragment that creates its presenter in onCreate and forwards lifecycle calls to it when the
 * presenter is non-null.
 */
public abstract class MVPFragment<P extends MvpContract.Presenter> extends Fragment {
    protected P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before onViewCreated runs initView and initData.
        presenter = createPresenter(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, and presenter.resume is called only after both.
        initView(view);
        initData(savedInstanceState);
        if (presenter != null) {
            presenter.resume();
        }
    }

    protected abstract P createPresenter(Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void initData(Bundle savedInstanceState);


    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    @Override
    public void k(@Nullable Bundle savedInstanceState) {
        super.k(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and destroy, from onPause and onDestroy, are guarded the same way as resume, since
        // createPresenter may return null.
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void s() {
        super.s();
    }

    @Override
    public void t() {
        super.t();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
