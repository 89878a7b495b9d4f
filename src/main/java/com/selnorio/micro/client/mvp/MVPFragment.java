package com.selnorio.micro.client.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base fragment that creates its presenter in b and forwards lifecycle calls to it when the
 * presenter is non-null.
 */
public abstract class MVPFragment<P extends MvpContract.Presenter> extends Fragment {
    protected P presenter;

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The presenter exists before a(View, Bundle) runs initView and initData.
        presenter = createPresenter(savedInstanceState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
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
    public void f() {
        super.f();
        // Pause and destroy, from f and u, are guarded the same way as resume, since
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
    public void u() {
        super.u();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void a(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.a(context, attrs, savedInstanceState);
    }

    @Override
    public void b(boolean hidden) {
        super.b(hidden);
    }
}
