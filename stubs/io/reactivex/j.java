// Stand-in for RxJava 2's obfuscated Observable name: an Observable over a source, with the obfuscated compose and subscribeWith.
package io.reactivex;

public class j<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public j(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** compose */
    public final <R> j<R> a(ObservableTransformer<? super T, ? extends R> transformer) {
        return new j<>(compose(transformer));
    }

    /** subscribeWith */
    public final <E extends Observer<? super T>> E e(E observer) {
        return subscribeWith(observer);
    }
}
