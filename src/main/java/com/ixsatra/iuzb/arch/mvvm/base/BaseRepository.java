/*
 * Repository base that collects a subscriber's Disposables in one lazily created
 * CompositeDisposable and disposes them together when unDisposable is called.
 */
package com.ixsatra.iuzb.arch.mvvm.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 仓库基类
 */
public abstract class BaseRepository {
    private CompositeDisposable mCompositeDisposable;


    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }


    public void unDisposable() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                // Once disposed, the container immediately disposes any Disposable later passed to
                // addDisposable instead of keeping it.
                mCompositeDisposable.dispose();
            }
        }
    }
}
