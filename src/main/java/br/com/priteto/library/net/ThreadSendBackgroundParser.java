/*
 * Callbacks to parse downloaded text in the background, then receive its result or an error.
 */
package br.com.priteto.library.net;

public interface ThreadSendBackgroundParser {
    public Object onBackgroungParser(String text, ThreadSend s);
    public void onDownloadFinished(Object object);
    public void onDownloadError(AbstractHttpSend.ErrorType errorType, String errorMessage);
}
