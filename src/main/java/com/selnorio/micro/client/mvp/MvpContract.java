/*
 * Lifecycle callbacks that base views forward to their presenter.
 */
package com.selnorio.micro.client.mvp;

public interface MvpContract {
    interface Presenter {
        void resume();

        void pause();

        void destroy();
    }
}
