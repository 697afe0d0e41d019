// Stand-in for RxJava 1.1's Completable.CompletableTransformer, which RxJava 1.3 dropped (rxlifecycle 0.6.1 still names it).
package rx;

import rx.functions.Func1;

/**
 * rxlifecycle 0.6.1 was compiled against RxJava 1.1.x; its LifecycleTransformer.forCompletable()
 * returns this type, and the JVM verifier loads it when a transformer is created.
 */
public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
