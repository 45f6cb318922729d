/*
 * ImageView that decodes local URIs directly and fetches http/https images into the app cache
 * directory. Static state shared by every instance caps concurrent downloads at two. Extra
 * requests wait on two parallel lists that are popped newest-first as tasks finish, and each
 * popped view re-enters setImageURI.
 */
package br.com.priteto.library.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import br.com.priteto.library.net.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Classe auxiliar para trabalhar com fila de downloads multiplos
 * Pilha das views a serem atualizadas apos um download
 */
public class AsyncImageView extends ImageView {
	/**
	 * Index i of STACK_URI pairs with index i of STACK_REF; the two lists are always added to and
	 * removed from together.
	 */
	private static ArrayList<Uri> STACK_URI = new ArrayList<Uri>();
	private static ArrayList<AsyncImageView> STACK_REF = new ArrayList<AsyncImageView>();
	private static final int EXEC_MAX = 2;
	private static int EXEC_COUNTER = 0;
	private AsyncImageViewTask task;
    private boolean loading = false;
    private Context context;
	
	public AsyncImageView(Context context) {
		super(context);
		
		this.context = context;
	}
	
	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
	}
	
	@Override
	public void setImageURI(Uri uri) {
		if(uri == null){
			super.setImageBitmap(null);	
		}else if(uri.toString().contains("http://") || uri.toString().contains("https://")){
			//verifica se a imagem já foi baixada
			File f = cacheFile(uri.toString());
			
			// cacheFile returns null when the mapped path leaves the cache directory, for example
			// through "../" segments, and the image is cleared.
			if(f == null){
				super.setImageBitmap(null);
			}else if(f.exists()){
				super.setImageBitmap(BitmapFactory.decodeFile(f.getPath()));
			}else if(!loading){
				if(EXEC_COUNTER < EXEC_MAX){
					EXEC_COUNTER++;
					loading = true;
					
					task = new AsyncImageViewTask();
					task.execute(uri.toString());
				}else{
					STACK_URI.add(uri);
					STACK_REF.add(this);
				}
			}
		}else{
			super.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
		}
	}
	
	private File cacheFile(String url) {
		File base = context.getCacheDir();
		File f = new File(base + "/" + url.replaceFirst("https?://", ""));
		try {
			// The trailing separator stops a sibling directory such as "cache2" from passing the
			// prefix test.
			if(f.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator))
				return f;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private class AsyncImageViewTask extends AsyncTask<String, Integer, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... args) {
			var url = args[0];
			
			if(cacheFile(url) == null)
				return null;
			
			// Passes the same scheme-stripped relative path that cacheFile resolves, so a finished
			// download is found as a cache hit later.
			return DownloadManager.downloadImage(context, url, url.replaceFirst("https?://", ""));
		}

		@Override
        protected void onPostExecute(Bitmap result) {
			loading = false;
			// Frees this slot before draining so a queued view can start.
			EXEC_COUNTER--;
			
			//verifica se existe alguma view na fila de espera
			while(STACK_URI.size() > 0 && EXEC_COUNTER < EXEC_MAX){
				var v = STACK_REF.get(STACK_REF.size() - 1);
				var uri = STACK_URI.get(STACK_URI.size() - 1);
				
				STACK_REF.remove(STACK_REF.size() - 1);
				STACK_URI.remove(STACK_URI.size() - 1);
				
				// The re-entry may start a task and raise the counter, or decode an already cached
				// file without touching it, so the loop keeps popping.
				v.setImageURI(uri);
			}
			
			// Applies the result, possibly null, to the view that started this task.
			setImageBitmap(result);
        }
	}
}
