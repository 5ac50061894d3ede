// Stand-in for the RxErrorHandler library's ErrorHandleSubscriber (not served): an Observer whose
// errors go to the app's RxErrorHandler.
package observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.module.http.rxerror.core.RxErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseBodyObserver<T> implements Observer<T> {
    private final RxErrorHandler mHandler;

    public ResponseBodyObserver(@Nullable RxErrorHandler rxErrorHandler) {
        this.mHandler = rxErrorHandler;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable t) {
        if (mHandler != null) {
            mHandler.handleError(t);
        } else {
            t.printStackTrace();
        }
    }
}
