package br.com.priteto.library.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a sender off the UI thread and hands the result to the callback on the main thread. With a
 * ThreadSendBackgroundParser the response text is first turned into an object on this thread.
 */
public class ThreadSend extends Thread {
    private final AbstractHttpSend send;
    private final ThreadSendInterface callback;
    private final ThreadSendBackgroundParser parser;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ThreadSend(AbstractHttpSend send, ThreadSendInterface callback) {
        this.send = send;
        this.callback = callback;
        this.parser = null;
    }

    public ThreadSend(AbstractHttpSend send, ThreadSendBackgroundParser parser) {
        this.send = send;
        this.callback = null;
        this.parser = parser;
    }

    public AbstractHttpSend getSend() {
        return send;
    }

    @Override
    public void run() {
        final String text = send.doSend();
        if (text == null) {
            handler.post(() -> {
                if (parser != null) {
                    parser.onDownloadError(send.errorType, send.lastErrorMessage);
                } else {
                    callback.onDownloadError(send.errorType, send.lastErrorMessage);
                }
            });
        } else if (parser != null) {
            final Object object = parser.onBackgroungParser(text, this);
            handler.post(() -> parser.onDownloadFinished(object));
        } else {
            handler.post(() -> callback.onDownloadFinished(text));
        }
    }
}
