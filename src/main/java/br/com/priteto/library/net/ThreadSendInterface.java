/*
 * Callbacks that receive downloaded text as-is, or an error type and message.
 */
package br.com.priteto.library.net;

public interface ThreadSendInterface {
	public void onDownloadFinished(String text);
	public void onDownloadError(AbstractHttpSend.ErrorType errorType, String errorMessage);
}
